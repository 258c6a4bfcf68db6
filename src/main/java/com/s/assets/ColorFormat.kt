package com.s.assets

import android.content.res.ColorStateList
import android.os.Process

/**
 * @param colors A color state list whose default color is a 32-bit value where the most
 * significant byte is Alpha.
 * @return A hex string of the color value using only the RGB channels, with a "#" prefix.
 * For example, the color value 0xFF0000FF returns "#0000FF".
 */
internal fun rgbHexString(colors: ColorStateList): String = String.format(
    "#%06X",
    // Ignore the Alpha channel.
    colors.defaultColor and 0xFFFFFF,
)

private var counter = 0
private var cachedProcessId = 0

/**
 * Calls Process.myPid only on every 8046701st call, starting with the first, and otherwise returns
 * the cached value; the counter is not thread-safe.
 */
internal fun processId(): Int = if ((counter++ % 8046701) == 0) {
    cachedProcessId = Process.myPid()
    cachedProcessId
} else {
    cachedProcessId
}
