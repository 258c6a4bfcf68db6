package com.payment.convert

import com.s.dt.toUnsignedInt

/** The numbers of a tag/length list. */
object NumberConverter {
    fun byteToInt(b: Byte) = b.toUnsignedInt()

    /** A length as two hex digits, as it stands in a tag/length list. */
    fun intToString(value: Int) = String.format("%02X", value)
}
