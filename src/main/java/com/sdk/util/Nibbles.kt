package com.sdk.util

import com.s.dt.ByteUtils

/** Each half-byte as its own byte, high nibble first (com.s.dt.ByteUtils.splitNibbles). */
fun ByteArray.toNibbles(): ByteArray = ByteUtils.splitNibbles(this)

/** The decimal number that the nibbles [from]..[to] (both included) spell, one digit each. */
fun ByteArray.nibblesToInt(from: Int, to: Int): Int = (from..to).fold(0) { value, index -> value * 10 + this[index] }

fun <T> lazyNone(initializer: () -> T) = com.s.dt.lazyNone(initializer)
