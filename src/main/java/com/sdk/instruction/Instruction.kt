package com.sdk.instruction

import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader

/** The instructions (CLA, INS) that the request factory builds headers for. */
enum class Instruction(private val cla: Int, private val ins: Int) {
    SELECT(0x00, 0xA4);

    fun create(p1: Int, p2: Int) = RequestHeader(cla, ins, p1, p2)
}
