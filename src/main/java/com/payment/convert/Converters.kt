package com.payment.convert

import com.s.dt.ByteUtils
import com.s.dt.toUnsignedInt

/** Bytes as upper-case hex; com.s.dt does the work. */
object HexConverter {
    @JvmStatic
    fun toHex(bytes: ByteArray): String = ByteUtils.toHex(bytes)
}

object NumberConverter {
    /** The number as two hex digits, as a DOL writes a length. */
    @JvmStatic
    fun intToString(value: Int): String = "%02X".format(value)

    @JvmStatic
    fun byteToInt(value: Byte): Int = value.toUnsignedInt()
}
