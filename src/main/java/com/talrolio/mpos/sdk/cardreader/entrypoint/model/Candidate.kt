/*
 * Models one application candidate for entry-point selection, built either from card-returned
 * ApplicationCandidateData or from a CombinationConfiguration plus an optional extended-selection
 * TLV. The card-data constructor turns extended selection off, while the configuration constructor
 * takes its flag from the configuration and builds its priority TLV from the tag alone.
 * keyWithContent and priorityLimit derive a selection key and a priority from these fields.
 * Equality and hashing cover only the identifying fields, not the support flags or the read list.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.APPLICATION_PRIORITY_INDICATOR
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.EXTENDED_SELECTION
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.support.extensions.toHexString
import com.support.extensions.toJson
import com.support.extensions.toUnsignedInt

class Candidate(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    private val priorityIndicator: Tlv,
    private val extendedSelectionFlag: Boolean?,
    val extendedSelection: Tlv,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>
) {

    /**
     * Starts from adfName and appends the hex of the extended selection content only when the flag
     * is true and content exists; a null flag counts as off, so a name X with one content byte
     * 0x0C becomes X followed by that byte's hex, and with the flag off it stays X.
     */
    fun keyWithContent() = StringBuilder(adfName)
        .apply {
            if (extendedSelectionFlag == true && extendedSelection.content != null) {
                append(extendedSelection.content?.toHexString())
            }
        }.toString()

    /**
     * Takes the low four bits of the first content byte, so 0x05 gives 5 and 0xC1 gives 1.
     * Missing content or a zero priority falls back to 15.
     */
    val priorityLimit = priorityIndicator.content
        ?.firstOrNull()
        ?.toUnsignedInt()
        ?.and(0x0F)
        ?.takeIf { it > PRIORITY_LIMIT_LOWER_BOUND }
        ?: PRIORITY_LIMIT_UPPER_BOUND

    /**
     * Compares six identifying fields; the four support flags and dataContainerReadList are left
     * out, so candidates differing only there are equal, and the javaClass check keeps subclasses
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Candidate

        if (adfName != other.adfName) return false
        if (applicationIdentifier != other.applicationIdentifier) return false
        if (kernelId != other.kernelId) return false
        if (priorityIndicator != other.priorityIndicator) return false
        if (extendedSelectionFlag != other.extendedSelectionFlag) return false
        if (extendedSelection != other.extendedSelection) return false

        return true
    }

    /**
     * Hashes the same six fields as equals with the 31 multiplier, so equal candidates hash
     * equally; a null extendedSelectionFlag contributes 0.
     */
    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + priorityIndicator.hashCode()
        result = 31 * result + (extendedSelectionFlag?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    override fun toString(): String = toJson()

    companion object {
        // Bounds for priorityLimit: a masked value above the lower bound is kept, while 0 or
        // missing content becomes the upper bound.
        private const val PRIORITY_LIMIT_UPPER_BOUND = 15
        private const val PRIORITY_LIMIT_LOWER_BOUND = 0
    }

    /**
     * Card-data path: the priority TLV carries the card's indicator, and extended selection is off
     * with a tag-only TLV, so keyWithContent returns just adfName.
     */
    constructor(
        data: ApplicationCandidateData
    ) : this(
        adfName = data.adfName,
        applicationIdentifier = data.applicationIdentifier,
        kernelId = data.kernelId,
        priorityIndicator = Tlv(
            APPLICATION_PRIORITY_INDICATOR.tag,
            data.applicationPriorityIndicator
        ),
        extendedSelectionFlag = false,
        extendedSelection = Tlv(EXTENDED_SELECTION.tag),
        deferredAuthorizationSupported = data.deferredAuthorizationSupported,
        dataStorageSupported = data.dataStorageSupported,
        extendedLoggingSupported = data.extendedLoggingSupported,
        tearingRecoverySupported = data.tearingRecoverySupported,
        dataContainerReadList = data.dataContainerReadList
    )

    /**
     * Configuration path: adfName and applicationIdentifier both take the configured AID, a null
     * extendedSelection falls back to a tag-only TLV, and a null read list becomes empty.
     */
    constructor(
        extendedSelection: Tlv?,
        configuration: CombinationConfiguration
    ) : this(
        adfName = configuration.applicationIdentifier,
        applicationIdentifier = configuration.applicationIdentifier,
        kernelId = configuration.kernelId,
        priorityIndicator = Tlv(APPLICATION_PRIORITY_INDICATOR.tag),
        extendedSelectionFlag = configuration.extendedSelectionSupportFlag,
        extendedSelection = extendedSelection ?: Tlv(EXTENDED_SELECTION.tag),
        deferredAuthorizationSupported = configuration.deferredAuthorizationSupported,
        dataStorageSupported = configuration.dataStorageSupported,
        extendedLoggingSupported = configuration.extendedLoggingSupported,
        tearingRecoverySupported = configuration.tearingRecoverySupported,
        dataContainerReadList = configuration.dataContainerReadList ?: emptyList()
    )
}
