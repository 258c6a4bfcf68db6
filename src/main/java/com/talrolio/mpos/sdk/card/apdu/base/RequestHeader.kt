package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.convert.ByteArrayConvertible

/** The four header bytes of a command APDU. */
data class RequestHeader(val cla: Int, val ins: Int, val p1: Int, val p2: Int) : ByteArrayConvertible {
    override fun toByteArray() = byteArrayOf(cla.toByte(), ins.toByte(), p1.toByte(), p2.toByte())
}
