package com.s.readdatastorage

import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.datastorage.ReadDataStorageData
import com.s.flow.FlowContext
import com.s.flow.OutcomeHandler
import com.s.ea.SessionState
import com.s.timeout.Cancellable
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the data storage request and waits up to [timeoutMs] for the
 * response.
 *
 * A valid response is stored in the processing data before proceeding;
 * only the first of response and timeout is acted on, and a timeout ends
 * with a processing error.
 */
internal class DataStorageRequester : DataStorageStep {
    /**
     * Kept so a response can cancel the pending timeout.
     */
    private var cancelHandle: Cancellable<Unit>? = null
    /**
     * Shared between the timeout and the response callback so only the first of them acts.
     */
    private val responded = AtomicBoolean(false)
    private val timeoutMs = 30_000L

    override fun applyTags(terminal: FlowContext<ReadDataStorageData>) {
        cancelHandle = terminal.startTimeout(timeoutMs) {
            // Marks the step done so a late response is ignored.
            responded.set(true)
            (terminal as OutcomeHandler).fail(SessionState.TIMED_OUT, UiRequest.MessageIdentifier.PROCESSING_ERROR)
        }

        val dataStorageRequest = DataStorageRequest(terminal.getProcessingData())
        terminal.getEvents().requestDataStorage(dataStorageRequest, { response: DataStorageResponse ->
            cancelHandle?.cancel()
            // getAndSet makes the check and mark one atomic step, so a racing timeout and response
            // cannot both act.
            if (!responded.getAndSet(true)) {
                // An invalid response still proceeds; it just leaves the stored data storage
                // unchanged.
                if (response.isValid()) {
                    terminal.getProcessingData().dataStorage = response.toDataStorage()
                }
                terminal.proceed()
            }
        })
    }

    companion object {
        @JvmField
        var cachedValue = 0

        @JvmField
        var callCount = 0

        /** Returns a random value that is refreshed only once every 5951272 calls. */
        @JvmStatic
        fun nextValue(): Int {
            // The random value is drawn on the first call and then on every 5951272nd call; the
            // counter is not synchronised.
            val count = callCount
            val remainder = count % 5951272
            callCount = count + 1
            if (remainder != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt()
            return cachedValue
        }
    }
}
