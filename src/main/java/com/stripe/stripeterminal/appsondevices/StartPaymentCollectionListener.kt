/*
 * Receives the decoded reply to a payment collection sent over the handoff AIDL channel and routes
 * it to one of two caller-supplied callbacks. A success is logged with the intent id and offline
 * settings, turned by the controller into payment method data, and passed to onPaymentCollected. A
 * failure is logged with the same context, passed to onFailure, then handed to the controller's
 * disconnect check.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.OfflineDetails
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.models.PaymentMethodData

internal class StartPaymentCollectionListener(
    private val controller: HandoffReaderController,
    private val intentId: String,
    private val updatePaymentIntent: Boolean,
    private val offlineDetails: OfflineDetails?,
    private val offlineBehavior: OfflineBehavior,
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(
    adapter,
    loggerFactory
) {
    override fun handleResponseContent(result: QueryPaymentMethodResponse) {
        controller.logger.i(
            "startPaymentCollection - handleResponseContent",
            "intentId" to intentId,
            "updatePaymentIntent" to updatePaymentIntent,
            "offlineDetails" to offlineDetails,
            "offlineBehavior" to offlineBehavior,
            "result" to result
        )
        // The flag is true exactly when offlineDetails was supplied, so an online collection
        // passes false; offlineBehavior is only logged, never used here.
        onPaymentCollected(controller.newIpData(result, offlineDetails != null))
    }

    override fun handleException(
        exception: TerminalException,
        response: CrpcResponse<QueryPaymentMethodResponse>?
    ) {
        controller.logger.e(
            "startPaymentCollection - handleException",
            exception,
            "intentId" to intentId,
            "updatePaymentIntent" to updatePaymentIntent,
            "offlineDetails" to offlineDetails,
            "offlineBehavior" to offlineBehavior
        )
        // onFailure runs before the disconnect check, so the caller hears of the error before any
        // disconnect the controller may start.
        onFailure(exception)
        controller.disconnectOnReaderCommunicationError(exception)
    }
}
