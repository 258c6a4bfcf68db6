package com.s.gi

import com.app.theme.ColorTheme

/** The colour theme these views are themed with: com.app.theme.ColorTheme under the name they use. */
internal typealias UiTheme = ColorTheme

/** The colour of a named theme colour; null for no colour or one that does not parse. */
internal fun UiTheme.resolveColor(color: ThemeColor?): Int? = color?.let { getColor(it) }
