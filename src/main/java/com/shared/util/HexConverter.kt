package com.shared.util

import com.s.dt.hexToBytes

/** Hex conversions under the name their callers give; com.s.dt does the work. */
object HexConverter {
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = hex.hexToBytes()
}

fun ByteArray.toHex(): String = com.s.dt.ByteUtils.toHex(this)

fun String.hexToByteArray(): ByteArray = hexToBytes()

fun <T> lazyNone(initializer: () -> T) = com.s.dt.lazyNone(initializer)
