/*
 * Notifies a waiting coroutine of the outcome of cancelling setup-intent payment method
 * collection. The reply is decoded with a CancelCollectPaymentMethodResponse adapter. Success
 * completes the deferred with Unit. On an exception, the controller's disconnect path runs first,
 * then the deferred is failed with that exception.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelCollectSetupIntentPaymentMethodListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelCollectPaymentMethodResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelCollectPaymentMethodResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelCollectPaymentMethodResponse
    ) {
        // The decoded result carries nothing needed; the deferred just completes.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelCollectPaymentMethodResponse>?,
    ) {
        // Calling this before completeExceptionally orders the disconnect request ahead of the
        // caller's resumption.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
