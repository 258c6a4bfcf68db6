package com.s.util

import com.s.dt.ByteUtils
import com.s.dt.hexDigitsToBytes

/** Hex text of bytes, under the name the key recovery calls (com.s.dt does the work). */
object HexEncoder {
    fun encode(bytes: ByteArray): String = ByteUtils.toHex(bytes)

    /** One byte per hex digit of the bytes, the form the PAN is compared in: 0x54 0x13 gives 5 4 1 3. */
    fun normalize(bytes: ByteArray): ByteArray = encode(bytes).hexDigitsToBytes()
}
