package com.lorlatec.response

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The card's answer that carries its cryptogram (the processing stage's GET PROCESSING OPTIONS): its response template. */
class CardResponse(val template: ResponseTemplate) : com.gardatia.response.Response() {
    fun parsed() = template
}

/** The data objects of a response template (77). */
class ResponseTemplate(@JvmField val tlvs: List<Tlv>)
