/*
 * Ends the wait on a cancel-confirm-Interac-refund call by completing a shared deferred. A reply
 * completes it with Unit. A TerminalException instead makes the controller disconnect and is then
 * stored in the deferred, so the awaiting code throws it.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelConfirmInteracRefundResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelConfirmInteracRefundListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelConfirmInteracRefundResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelConfirmInteracRefundResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelConfirmInteracRefundResponse
    ) {
        // Only the arrival of a response is used; its fields are not read.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelConfirmInteracRefundResponse>?,
    ) {
        // The disconnect is requested first, so the waiter resumes only after this call returns.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
