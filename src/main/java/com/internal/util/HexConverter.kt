package com.internal.util

import com.s.dt.hexToBytes

/** Hex decoding under the name its callers give; com.s.dt does the work. */
object HexConverter {
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray = hex.hexToBytes()
}
