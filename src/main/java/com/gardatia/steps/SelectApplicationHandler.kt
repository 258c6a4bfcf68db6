/*
 * Walks the candidate list inside context.perform and selects each candidate's adfName on the
 * device until one selection succeeds. The iterator and the current candidate are stored on
 * processingData's candidates object, so a later run resumes where the last one stopped. A success
 * stores the payload, attaches the matching indicators and proceeds, while an exhausted list
 * reports CANDIDATES_EXHAUSTED.
 */
package com.gardatia.steps

import android.os.Process
import com.gardatia.processing.Outcome
import com.gardatia.processing.OutcomeReporter
import com.s.ea.ProbeHandler
import com.gardatia.processing.ProcessingContext

class SelectApplicationHandler : ProbeHandler {

    override fun process(context: ProcessingContext) {
        context.perform({
            // Tries the remaining candidates in order until one is selected successfully.
            while (true) {
                val candidates = context.processingData().candidates
                // Created only once, so later passes keep their position instead of restarting at
                // the first candidate.
                if (candidates.iterator == null) {
                    candidates.iterator = candidates.candidates.listIterator()
                }
                val iterator = candidates.iterator
                // Set to null once the list is exhausted, and that null is what ends the loop
                // below.
                candidates.current = if (iterator != null && iterator.hasNext()) iterator.next() else null
                val candidate = candidates.current
                if (candidate == null) {
                    (context as OutcomeReporter).reportOutcome(Outcome.CANDIDATES_EXHAUSTED)
                } else {
                    val result = context.deviceInfo().selectApplication(candidate.adfName)
                    // A failed select moves on to the next candidate instead of ending the step.
                    if (!result.isSuccessful()) {
                        continue
                    }
                    context.processingData().selectResponse = result.payload
                    // Indicators stay null when there is no combination data or no configuration
                    // with the candidate's applicationIdentifier.
                    candidates.indicators = context.processingData().combinationData?.preProcessingIndicators
                        ?.firstOrNull { it.first.applicationIdentifier == candidate.applicationIdentifier }?.second
                    context.proceed()
                }
                break
            }
        })
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        // Refreshes the cached value only once every 6877518 calls.
        @JvmStatic
        fun sampleThreadId(): Int {
            val count = callCount
            val remainder = count % 6877518
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Process.myTid()
            return cachedValue
        }
    }
}
