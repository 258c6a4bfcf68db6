/*
 * Resolves a deferred when the cancel-collect-payment-method reply arrives, so the coroutine
 * awaiting it can continue. A decoded response completes the deferred normally. An exception makes
 * the controller disconnect, then fails the deferred so the waiting side receives the same
 * TerminalException.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelCollectPaymentMethodListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelCollectPaymentMethodResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelCollectPaymentMethodResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelCollectPaymentMethodResponse
    ) {
        // No field of the result is used; only the fact of a reply matters.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelCollectPaymentMethodResponse>?,
    ) {
        // The error triggers a disconnect before it reaches the awaiting coroutine.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
