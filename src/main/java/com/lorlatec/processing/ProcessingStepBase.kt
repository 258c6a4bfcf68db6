/*
 * Base for steps that end in a single command exchange. process runs the subclass's execute, which
 * in turn calls handleTlv with an optional TLV. handleTlv stores that TLV and, when tearing
 * recovery is on, either replays the cached command for a restored session or caches a new pending
 * command. It then runs the command through the terminal. The result is stored in the processing
 * data's gpoResponse before the terminal proceeds, and an error aborts.
 */
package com.lorlatec.processing

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ea.Terminal
import com.lorlatec.request.PendingCommand
import com.lorlatec.response.CommandResponse
import com.lorlatec.state.KernelState

abstract class ProcessingStepBase(protected val terminal: Terminal<KernelState>) {

    /**
     * handleTlv sets this and responseBytes reads it, so a subclass's createResponse sees the TLV
     * from the current call.
     */
    private var responseTlv: Tlv? = null

    fun process() {
        execute()
    }

    protected abstract fun execute()

    protected abstract fun requestCode(): Int

    protected abstract fun createResponse(): CommandResponse?

    protected fun handleTlv(tlv: Tlv?): Unit {
        responseTlv = tlv
        val data = terminal.getProcessingData()
        if (data.tearingRecoveryEnabled) {
            // A restored session resends the cached command type and template plus any extra TLV.
            // It returns here, so createResponse never runs and nothing new is cached.
            if (data.sessionRestored) {
                val cache = terminal.commandCache()
                sendRequest {
                    terminal.getDeviceInfo().transceive(
                        cache.commandType(),
                        Tlv(
                            com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.COMMAND_TEMPLATE.tag,
                            cache.template().toByteArray()
                        ).toByteArray()
                            .plus(cache.extraTlv()?.toByteArray() ?: byteArrayOf())
                    )
                }
                return
            }
            val processingData = terminal.getProcessingData()
            val cache = terminal.commandCache()
            val builder = PendingCommand.Builder(processingData.pdol, requestCode())
            builder.selectionName = processingData.candidateList.current?.applicationIdentifier
            // copyOf gives the cached command its own byte arrays, separate from those of the
            // processing data.
            builder.dataTlv.content = processingData.featureDescriptor()?.toByteArray()?.copyOf()
            builder.cardTlv.content = processingData.featureVersionNumber()?.content?.copyOf()
            builder.loggingTlv = responseTlv?.copy()
            cache.store(builder.build())
        }
        sendRequest { createResponse() }
    }

    protected fun buildRequestBytes(): ByteArray {
        return terminal.getProcessingData().pdol.toByteArray()
    }

    protected fun responseBytes(): ByteArray {
        return responseTlv?.toByteArray() ?: byteArrayOf()
    }

    private fun sendRequest(createResponse: () -> CommandResponse?) {
        fun onSuccess(response: CommandResponse?) {
            // A null response or one whose execution failed is stored as null, so later steps see
            // no response rather than a failed one.
            terminal.getProcessingData().gpoResponse = if (response == null || response.isExecutionFailed()) null else response
            terminal.proceed()
        }

        fun onError(error: Throwable?) {
            terminal.abort()
        }

        terminal.runCommand(createResponse, ::onSuccess, ::onError)
    }

    companion object {

        @JvmField
        var startUptimeCache = 0
        @JvmField
        var startUptimeCounter = 0

        // Reads the value again only on every 7163430th call, otherwise returns the cached one.
        @JvmStatic
        fun readStartUptime(): Int {
            if (startUptimeCounter++ % 7163430 != 0) {
                return startUptimeCache
            }

            startUptimeCache = android.os.Process.getStartUptimeMillis().toInt()
            return startUptimeCache
        }

        @JvmStatic
        fun start(processingStep: ProcessingStepBase) {
            // Passing null means responseBytes adds nothing after the PDOL.
            processingStep.handleTlv(null)
        }
    }
}
