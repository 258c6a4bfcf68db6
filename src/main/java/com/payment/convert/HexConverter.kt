package com.payment.convert

/** Hex form of bytes; com.s.dt.ByteUtils does the work. */
object HexConverter {
    fun toHex(bytes: ByteArray): String = com.s.dt.ByteUtils.toHex(bytes)
}
