/*
 * A TLV processor over CardData that fetches the application file locator tag. When processing it,
 * the step checks the lengths of four record tags in one nested pipeline over the same card data,
 * and it completes only once that pipeline finishes. The companion holds a call counter and a
 * cached start time shared by every instance.
 */
package com.gardatia.records

import android.os.Process

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.card.CardData
import com.gardatia.length.TagLengthStep
import com.gardatia.pipeline.DataStepScope
import com.gardatia.pipeline.PipelineBuilder
import com.gardatia.pipeline.StepContext
import com.galvevik.kernel.DefaultTlvProcessor

import kotlin.ranges.IntRange

/**
 * Reads the application file locator and checks the lengths of the record tags in a nested pipeline.
 */
internal class ApplicationFileLocatorStep : DefaultTlvProcessor<CardData>() {

    /**
     * These inclusive ranges are passed to TagLengthStep; equal bounds, as in 1..1, admit exactly
     * one length.
     */
    private val track2Range = IntRange(0, 19)
    private val panSequenceRange = IntRange(1, 1)
    private val effectiveDateRange = IntRange(3, 3)
    private val versionNumberRange = IntRange(2, 2)

    /**
     * The tlv argument is not read here; the nested checks run against the whole card data.
     */
    override fun process(tlv: Tlv, terminal: StepContext<CardData>) {
        terminal.runNested(
            DataStepScope(terminal.data()),
            PipelineBuilder()
                .add(TagLengthStep(EmvTag.TRACK_2_EQUIVALENT_DATA, track2Range))
                .add(TagLengthStep(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panSequenceRange))
                .add(TagLengthStep(EmvTag.APPLICATION_EFFECTIVE_DATE, effectiveDateRange))
                .add(TagLengthStep(EmvTag.APPLICATION_VERSION_NUMBER_CARD, versionNumberRange))
                .onComplete { terminal.complete() }
                .build()
        )
    }

    override fun getTlv(terminal: StepContext<CardData>): Tlv =
        terminal.data().tlvFor(EmvTag.APPLICATION_FILE_LOCATOR_AFL.tag)

    override fun describe(): String =
        "ApplicationFileLocatorStep"

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var startTime = 0

        /**
         * Returns the process start time, re-read once every 9622694 calls.
         */
        @JvmStatic
        fun startElapsedRealtime(): Int {
            // On the first call, count is 0 and the remainder is 0, so the start time is read;
            // calls with count 1 through 9622693 return the cached value.
            val count = callCount
            val remainder = count % 9622694
            callCount = count + 1
            if (remainder != 0) {
                return startTime
            }
            startTime = Process.getStartElapsedRealtime().toInt()
            return startTime
        }
    }
}
