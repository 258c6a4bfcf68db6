package com.s.gi

import android.graphics.Color

/** Colour alpha. */
internal object ColorAlpha {
    /** The colour with its alpha replaced by [alpha] (0-255). */
    fun withAlpha(color: Int, alpha: Int): Int =
        Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}
