/*
 * Completes a deferred when the cancel-confirm-payment-intent call answers, letting a suspended
 * caller proceed. A successful reply completes it normally. An exception causes a disconnect
 * through the controller, then fails the deferred with the same exception for the caller to
 * rethrow.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.CancelConfirmPaymentIntentResponse
import com.stripe.stripeterminal.external.models.TerminalException
import kotlinx.coroutines.CompletableDeferred

internal class CancelConfirmPaymentIntentListener(
    private val deferred: CompletableDeferred<Unit>,
    private val controller: HandoffReaderController,
    adapter: ProtoAdapter<CancelConfirmPaymentIntentResponse>,
    logger: LoggerFactory,
) : HandoffAidlRpcListener<CancelConfirmPaymentIntentResponse>(adapter, logger) {
    override fun handleResponseContent(
        result: CancelConfirmPaymentIntentResponse
    ) {
        // The response body is unused; Unit completion signals the reply arrived.
        deferred.complete(Unit)
    }

    override fun handleException(
        e: TerminalException,
        response: CrpcResponse<CancelConfirmPaymentIntentResponse>?,
    ) {
        // The disconnect request precedes completeExceptionally, so it is made before the waiter
        // resumes.
        controller.disconnectOnReaderCommunicationError(e)
        deferred.completeExceptionally(e)
    }
}
