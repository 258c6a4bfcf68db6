/*
 * Keeps one tearing recovery record behind the TearingRecoveryLog interface, and reads count,
 * store and extra TLV straight from it. load replaces the held record with a copy made by the
 * Builder. fill copies stored values into a caller's DataStore by tag. matches compares the record
 * against a candidate card, and clear wipes the record in place instead of swapping it.
 */
package com.s.dy

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.store.DataStore

internal data class DefaultTearingRecoveryLog private constructor(
    private var record: TearingRecoveryRecord,
) : TearingRecoveryLog {

    private constructor(
        builder: TearingRecoveryRecord.Builder,
    ): this(builder.build())

    /**
     * Starts with an empty DataStore and a count of zero.
     */
    constructor(): this(
        TearingRecoveryRecord.Builder(
            DataStore(
                null
            ),
            0,
        )
    )

    override val count: Int
        get() = record.count

    override val store: DataStore
        get() = record.store

    override val extraTlv: Tlv?
        get() = record.extraTlv

    /**
     * True only when the store has no entries, aid is null or empty and both TLV contents are
     * null; count and extraTlv are not checked.
     */
    override fun isEmpty() =
        record
            .let {
                (it.store.entries.isEmpty() && it.aid.isNullOrEmpty() && it.featureDescriptor.content == null && it.featureVersion.content == null)
            }

    override fun fill(
        dataStore: DataStore,
    ) {
        dataStore.forEachEntry {
            val tag = it.key.tag
            // Entries whose tag is not in the record are set to null, so afterwards the caller's
            // store holds only logged values.
            it.value = record.store.findByTag(tag)?.value?.copyOf()
        }
    }

    override fun load(
        record: TearingRecoveryRecord,
    ) {
        // Rebuilds through the Builder's copying constructor, so the two TLV contents held here
        // are copies made with copyOf.
        this.record =
            TearingRecoveryRecord.Builder(record).build()
    }

    /**
     * Needs equal aids, two non-null descriptors with equal bytes, and a non-null card version
     * whose content equals the stored one; a null stored version counts as an empty array.
     */
    override fun matches(
        matchingData: TearingRecoveryLogMatchingData,
    ): Boolean =
        matchingData.let { (candidateAid, cardFeatureDescriptor, cardVersionNumber) ->
            record.let { record ->
                record.featureDescriptor.content.let { storedFeatureDescriptor ->
                    candidateAid == record.aid && storedFeatureDescriptor != null && cardFeatureDescriptor != null &&
                        storedFeatureDescriptor.contentEquals(cardFeatureDescriptor.toByteArray()) &&
                        cardVersionNumber?.content?.contentEquals(record.featureVersion.content ?: byteArrayOf()) == true
                }
            }
        }

    override fun clear() {
        record.let { record ->
            record.featureDescriptor.clear()
            record.featureVersion.clear()
            record.store.clear()
            record.extraTlv?.clear()
            record.aid = null
            record.count = 0
        }
    }

    override fun toString(): String = record.toString()
}
