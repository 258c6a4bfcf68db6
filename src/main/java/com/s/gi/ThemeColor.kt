package com.s.gi

/** The theme's named colours: com.app.theme.ThemeColor under the name these views use. */
typealias ThemeColor = com.app.theme.ThemeColor
