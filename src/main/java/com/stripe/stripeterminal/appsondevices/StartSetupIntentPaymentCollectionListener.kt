/*
 * Handles the reply to a setup-intent payment method collection over the handoff channel. A
 * success becomes payment method data for onPaymentCollected; a failure goes to onFailure and then
 * to the controller's disconnect check. Unlike StartPaymentCollectionListener, it logs nothing
 * itself.
 */
package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.models.PaymentMethodData

internal class StartSetupIntentPaymentCollectionListener(
    private val onPaymentCollected: (PaymentMethodData) -> Unit,
    private val controller: HandoffReaderController,
    private val onFailure: (TerminalException) -> Unit,
    adapter: ProtoAdapter<QueryPaymentMethodResponse>,
    loggerFactory: LoggerFactory
) : HandoffAidlRpcListener<QueryPaymentMethodResponse>(
    adapter,
    loggerFactory
) {
    override fun handleResponseContent(result: QueryPaymentMethodResponse) {
        // This listener takes no offline details, so the offline flag passed to the controller is
        // always false.
        onPaymentCollected(controller.newIpData(result, false))
    }

    override fun handleException(
        exception: TerminalException,
        response: CrpcResponse<QueryPaymentMethodResponse>?
    ) {
        // onFailure is called first, so the caller sees the error before any disconnect the
        // controller may start.
        onFailure(exception)
        controller.disconnectOnReaderCommunicationError(exception)
    }
}
