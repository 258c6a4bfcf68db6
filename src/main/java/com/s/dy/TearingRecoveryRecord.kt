/*
 * Holds one logged card state: an aid, feature descriptor and version TLVs, a DataStore, an
 * optional extra TLV and a count. Records are made only through Builder, either fresh with empty
 * tagged TLVs or copied from an existing record.
 */
package com.s.dy

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.store.DataStore

internal class TearingRecoveryRecord private constructor(
    var aid: String?,
    val featureDescriptor: Tlv,
    val featureVersion: Tlv,
    val store: DataStore,
    val extraTlv: Tlv?,
    var count: Int,
) {

    /**
     * Joins store, count, aid and the TLVs as hex, separated by commas; absent values appear as
     * null.
     */
    override fun toString(): String =
        listOf(
            store.toString(),
            count,
            aid,
            featureDescriptor.toHexString(),
            featureVersion.toHexString(),
            extraTlv?.toHexString(),
        ).joinToString()

    class Builder(
        private val store: DataStore,
        private val count: Int,
    ) {
        var extraTlv: Tlv? = null
        var aid: String? = null
        var featureDescriptor: Tlv = Tlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag())
        var featureVersion: Tlv = Tlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag())

        /** The same values under the names the kernel's command steps give them (com.lorlatec.request.PendingCommand). */
        var selectionName: String? by this::aid
        // These read-only aliases return the same Tlv objects, so writes go through those objects
        // themselves.
        val dataTlv get() = featureDescriptor
        val cardTlv get() = featureVersion
        var loggingTlv: Tlv? by this::extraTlv

        // Copy constructor: TLV contents are copied with copyOf, so changing the new record's
        // contents does not touch the old record's arrays.
        constructor(record: TearingRecoveryRecord): this(
            store = DataStore(record.store),
            count = record.count,
        ) {
            featureDescriptor.content = record.featureDescriptor.content?.copyOf()
            featureVersion.content = record.featureVersion.content?.copyOf()
            extraTlv = record.extraTlv?.copy()
            aid = record.aid
        }

        // Hands over the Builder's own Tlv and store instances, so two records built from one
        // Builder share them.
        fun build() =
            TearingRecoveryRecord(
                aid = aid,
                featureDescriptor = featureDescriptor,
                featureVersion = featureVersion,
                store = store,
                count = count,
                extraTlv = extraTlv,
            )
    }
}
