/*
 * Fetches extended logging data before the command is built when the processing data enables the
 * second feature, and otherwise goes straight to the shared request path with no logging TLV. The
 * timeout and the response callback race on the completed flag, so a response that arrives after
 * the timeout has fired is dropped. createResponse sends the PDOL wrapped in a command-template
 * TLV, followed by the stored logging TLV if there is one.
 */
package com.lorlatec.processing

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.lorlatec.flow.OutcomeReporter
import com.s.ea.SessionState
import com.s.ea.Terminal
import com.lorlatec.response.CommandResponse
import com.lorlatec.state.KernelState
import com.lorlatec.timer.TimeoutHandle
import java.util.concurrent.atomic.AtomicBoolean

class ExtendedLoggingDataStep(private val sdkTerminal: Terminal<KernelState>) : ProcessingStepBase(sdkTerminal) {

    /**
     * This code is passed to PendingCommand.Builder when handleTlv caches a command for tearing
     * recovery.
     */
    override fun requestCode(): Int = 0

    private var timeoutHandle: TimeoutHandle<Unit>? = null
    private val completed = AtomicBoolean(false)
    private val timeoutMillis = 30_000L

    override fun execute() {
        if (sdkTerminal.getProcessingData().secondFeatureEnabled) {
            // Ends with a processing error if no logging data arrives in time.
            timeoutHandle = sdkTerminal.scheduleTimeout(timeoutMillis) {
                completed.set(true)
                (sdkTerminal as OutcomeReporter).reportOutcome(
                    SessionState.ACTIVE,
                    UiRequest.MessageIdentifier.PROCESSING_ERROR
                )
            }
            val sdkRequest = ExtendedLoggingDataRequest(sdkTerminal.getProcessingData())
            sdkTerminal.getEvents().request(sdkRequest) { response ->
                timeoutHandle?.cancel()
                // getAndSet checks the flag and claims it in one atomic step, so the logging data
                // is handled only if the timeout has not already set the flag.
                if (!completed.getAndSet(true)) {
                    handleTlv(response.extendedLoggingData)
                }
            }
        } else {
            start(this)
        }
    }

    override fun createResponse(): CommandResponse? {
        return terminal.getDeviceInfo().send(
            Tlv(
                com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.COMMAND_TEMPLATE.tag,
                buildRequestBytes()
            ).toByteArray().plus(responseBytes())
        )
    }
}
