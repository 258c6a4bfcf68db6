package com.s.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

/** The content of a READ RECORD reply: its TLVs and its bytes. */
interface ReadResponseContent : Clearable {
    val tlvList: List<Tlv>

    fun toByteArray(): ByteArray
}
