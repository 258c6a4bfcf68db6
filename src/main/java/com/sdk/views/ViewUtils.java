package com.sdk.views;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** View helpers of the payment screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setButtonAction(View button, boolean enabled, Function0<Unit> action) {
        button.setEnabled(enabled);
        button.setOnClickListener(view -> action.invoke());
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
