package com.melnonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The line between two rows of a payment-method list. */
public class DividerView extends View {
    public DividerView(Context context) {
        super(context);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
