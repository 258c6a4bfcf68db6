package com.melnonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view of the payment screens. */
public class ThemedTextView extends TextView {
    public ThemedTextView(Context context) {
        super(context);
    }

    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
