package com.gardatia.validation

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.data.TransactionData
import com.gardatia.pipeline.StepContext
import com.galvevik.kernel.DefaultTlvProcessor

import kotlin.ranges.IntRange

/**
 * Looks up [tagType] in the transaction data; when it is missing an empty Tlv with that tag is used.
 *
 * @param tagType tag to be checked if present in terminal's processing data
 */
internal class MandatoryCheckTagValidationStep(private val tagType: EmvTag, lengthRange: IntRange?) :
    DefaultTlvProcessor<TransactionData>(lengthRange) {

    /**
     * A missing tag never yields null: an empty Tlv carrying the tag is returned, so the length
     * range check still runs on it.
     */
    override fun getTlv(terminal: StepContext<TransactionData>): Tlv =
        terminal.data().records().tlvs
            .firstOrNull { it.tag == tagType.tag } ?: Tlv(tagType.tag)

    /**
     * Only advances the pipeline; this step adds no checks beyond those the base processor
     * applies.
     */
    override fun process(tlv: Tlv, terminal: StepContext<TransactionData>) {
        terminal.proceed()
    }

    /**
     * Completing here triggers the onComplete of the pipeline that owns this step.
     */
    override fun finish(tlv: Tlv, terminal: StepContext<TransactionData>) {
        terminal.complete()
    }

    override fun describe(): String =
        "MandatoryCheckTagValidationStep[${tagType.tag}]"
}
