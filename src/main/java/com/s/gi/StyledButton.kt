package com.s.gi

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.DrawableRes

/** A button of the payment screens, with an icon before its text. */
class StyledButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Button(context, attrs) {
    fun setIcon(@DrawableRes resId: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
