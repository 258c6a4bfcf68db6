package com.gardatia.card

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The data objects the card has given (GPO response and records), as the checks before ODA read them. */
open class CardData(private val tlvs: List<Tlv>) {
    /** The data object with the tag, or null. */
    fun findTlv(tag: String): Tlv? = tlvs.firstOrNull { it.tag == tag }

    /** The data object with the tag; an empty one when the card did not give it. */
    fun tlvFor(tag: String): Tlv = findTlv(tag) ?: Tlv(tag)
}
