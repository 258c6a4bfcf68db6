package com.lorlatec.response

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card's answer to GENERATE AC: its response template. */
class CardResponse(val template: ResponseTemplate) {
    fun parsed() = template
}

/** The data objects of a response template (77). */
class ResponseTemplate(@JvmField val tlvs: List<Tlv>)
