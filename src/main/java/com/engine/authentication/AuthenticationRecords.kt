/*
 * Collects the static data for offline data authentication from a transaction's read records and
 * its application interchange profile. The secondary constructor takes the record groups, the
 * authentication tag list and the profile TLV content from ProcessingData. Both results are built
 * on first access through LazyUtils.lazyNone delegates, then returned by records() and
 * interchangeProfile().
 */
package com.engine.authentication

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.engine.bytes.ByteArrayBuilder
import com.engine.records.RecordGroup
import com.engine.util.Hex
import com.s.dt.LazyUtils
import kotlin.ranges.IntRange

class AuthenticationRecords private constructor(
    private val recordGroups: List<RecordGroup>,
    internal val tlv: Tlv?,
    private val profileBytes: ByteArray?
) {

    /**
     * A missing profile TLV leaves profileBytes null, so interchangeProfile() returns null
     * whatever the tag list holds.
     */
    constructor(
        message: ProcessingData
    ) : this(
        message.recordGroups,
        message.authenticationTagList,
        message.findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag())?.content
    )

    /**
     * Both ranges are inclusive: SFI 10 is copied as read, SFI 11 is wrapped, and SFI 0 or 31 adds
     * nothing.
     */
    private val lowRange = 1..10
    private val highRange = 11..30

    // The profile bytes are only used when the tag list names the application interchange profile tag
    private val interchangeBytes by LazyUtils.lazyNone {
        // The whole tag list content must equal the tag's bytes, so a list that also names other
        // tags gives null.
        if (tlv?.content?.contentEquals(
                Hex.toBytes(
                    EmvTag.APPLICATION_INTERCHANGE_PROFILE.tag()
                )
            ) == true
        )
            profileBytes
        else
            null
    }

    fun interchangeProfile(): ByteArray? = interchangeBytes

    private val recordBytes by LazyUtils.lazyNone {
        ByteArrayBuilder().apply {
            // Groups with a zero record count are skipped. A count of 3 reads indices 0, 1 and 2,
            // so records must hold at least that many entries or the index throws.
            recordGroups
                .filter { it.entry.recordCount > 0 }
                .forEach { group ->
                    IntRange(
                        0,
                        group.entry.recordCount - 1
                    ).forEach { index ->
                        val sfi = group.entry.sfi
                        val record = group.records[index].tlv().toByteArray()
                        append(
                            when {
                                lowRange.contains(sfi) ->
                                    // Taken as read
                                    record
                                highRange.contains(sfi) ->
                                    // Wrapped in the read record template
                                    Tlv(
                                        EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.tag(),
                                        record
                                    ).toByteArray()
                                else ->
                                    // Ignored
                                    ByteArray(0)
                            }
                        )
                    }
                }
        }.build()
    }

    fun records(): ByteArray = recordBytes
}
