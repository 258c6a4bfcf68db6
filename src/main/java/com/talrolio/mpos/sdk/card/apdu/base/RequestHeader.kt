package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.convert.ByteArrayConvertible

/** CLA, INS, P1 and P2 of a command. */
class RequestHeader(private val cla: Int, private val ins: Int, private val p1: Int, private val p2: Int) : ByteArrayConvertible {
    override fun toByteArray() = byteArrayOf(cla.toByte(), ins.toByte(), p1.toByte(), p2.toByte())
}
