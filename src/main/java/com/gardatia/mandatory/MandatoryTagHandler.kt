package com.gardatia.mandatory

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.gardatia.pipeline.DataStepScope
import com.gardatia.pipeline.PipelineBuilder
import com.s.ea.ProbeHandler
import com.gardatia.pipeline.StepContext
import com.gardatia.request.ProcessingRequest
import com.gardatia.validation.MandatoryCheckTagValidationStep

import kotlin.ranges.IntRange

/**
 * Runs a [MandatoryCheckTagValidationStep] for [type] as a nested pipeline over the request's transaction data.
 *
 * @param type tag to be checked
 * @param lengthRange (optional) length range passed to the validation step
 */
internal class MandatoryTagHandler(
    private val type: EmvTag,
    private val lengthRange: IntRange?
) : ProbeHandler {

    /**
     * No length range is given, so the validation step gets null.
     */
    constructor(type: EmvTag) : this(type, null)

    /**
     * Throws ClassCastException unless the context data is a ProcessingRequest; a null
     * transactionData is passed to the scope as is.
     */
    override fun <I> StepContext<I>.runStep() = this.runNested(
        DataStepScope((data() as ProcessingRequest).transactionData),
        PipelineBuilder()
            .add(MandatoryCheckTagValidationStep(type, lengthRange))
            .onComplete { this@runStep.resume() }
            .build()
    )
}
