package com.melnonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The header of a payment screen: its views in one row. */
public class HeaderContainerView extends LinearLayout {
    public HeaderContainerView(Context context) {
        super(context);
    }

    public HeaderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
