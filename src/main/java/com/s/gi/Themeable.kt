package com.s.gi

/** A view that takes the colours of a theme. */
internal interface Themeable {
    fun applyTheme(theme: UiTheme)
}
