/*
 * Turns the reply to a cancel-collect-data call into completion of a deferred that a coroutine
 * awaits. A decoded response completes it with Unit. Any failure first goes to the controller as a
 * reader communication error, then fails the deferred with the same exception.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectDataResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelCollectDataListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelCollectDataResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelCollectDataResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelCollectDataResponse
    ) {
        // The response fields are not read; its arrival alone resolves the deferred.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelCollectDataResponse>?,
    ) {
        // The controller is called before the deferred fails, so the disconnect is requested
        // before the waiting coroutine resumes.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
