/*
 * Links a cancel call for an Interac refund method to a waiting coroutine. Replies are decoded as
 * CancelCollectPaymentMethodResponse. Success completes the shared deferred with Unit. On failure,
 * the controller is told to disconnect, and then the deferred fails with that exception, which the
 * awaiting caller rethrows.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelCollectPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelCollectInteracRefundMethodListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelCollectPaymentMethodResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelCollectPaymentMethodResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelCollectPaymentMethodResponse
    ) {
        // Content is ignored; completing with Unit is the only signal sent back.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelCollectPaymentMethodResponse>?,
    ) {
        // This runs first, so the disconnect is requested before the awaiting caller sees the
        // error.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
