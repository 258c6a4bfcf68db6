package com.s.gi

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** A plain button of the payment screens (the QR screen's edit-tip button). */
class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Button(context, attrs)
