package com.s.util

import com.s.dt.ByteUtils
import com.s.dt.hexToBytes

/** Bytes of hex text, under the name the key recovery calls (com.s.dt does the work). */
object HexDecoder {
    fun decode(hex: String): ByteArray = hex.uppercase().hexToBytes()

    /** The two digits of a BCD byte: 0x25 gives "25". */
    fun digits(value: Byte): String = ByteUtils.toHex(byteArrayOf(value))
}
