/*
 * Builds an OfflineDataAuthenticationData for the current transaction from the card's TLVs, the
 * current entry point candidate and the terminal's CA key lookup. Missing card tags become empty
 * TLVs, so every Tlv argument is non-null, and only the CA key can be null.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.dt.bytesToHex
import com.s.ea.Resolver
import com.s.ea.ResolverContext
import kotlin.math.min

class OfflineDataAuthenticationDataResolver : Resolver<Any> {

    private var startIndex = 0
    private val maxLength = 10

    /**
     * Returns the first TLV whose tag matches, or an empty Tlv carrying that tag when none
     * matches.
     */
    private fun findTlv(list: List<Tlv>, emvTag: EmvTag) =
        list.find { it.tag == emvTag.tag } ?: Tlv(emvTag.tag)

    override fun resolve(terminal: ResolverContext): Any {
        val data = terminal.processingData
        // Keeps at most the first maxLength characters; for a 14-character value the result is
        // characters 0 to 9. With no current candidate it is an empty string.
        val panSequenceNumber =
            data.entryPoint.current?.let {
                it.applicationIdentifier.substring(
                    startIndex, min(
                        it.applicationIdentifier.length, maxLength
                    )
                )
            } ?: ""
        val caPkIndex = findTlv(data.cardTlvs(), EmvTag.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD)
        // Hex text of the CA key index content, or an empty string when that TLV has no content.
        val rid = caPkIndex.content?.let { bytesToHex(it) } ?: ""
        // The application identifier prefix is passed as rid, and that same prefix together with
        // the hex index selects the CA public key.
        return OfflineDataAuthenticationData(
            terminal.processingData,
            findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_CERTIFICATE),
            findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_EXPONENT),
            findTlv(data.cardTlvs(), EmvTag.ISSUER_PUBLIC_KEY_REMAINDER),
            findTlv(data.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE),
            findTlv(data.cardTlvs(), EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT),
            caPkIndex, panSequenceNumber,
            terminal.findCaPublicKey(
                panSequenceNumber, rid
            )
        )
    }

}
