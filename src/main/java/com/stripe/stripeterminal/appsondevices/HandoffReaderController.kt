package com.stripe.stripeterminal.appsondevices

import com.stripe.core.aidlrpc.AidlServers
import com.stripe.crpcclient.CrpcRequestContextProvider
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.proto.api.sdk.QueryPaymentMethodResponse
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import javax.inject.Provider

/** Drives the reader that the reader app on this device holds. */
internal class HandoffReaderController(
    private val handoffRpcClient: HandoffRpcClient,
    private val jackRabbitApiRequestFactory: JackRabbitApiRequestFactory,
    private val crpcRequestContextProvider: CrpcRequestContextProvider,
    private val callbackListenerFactory: Provider<HandoffRpcCallbackListener>,
    private val loggerFactory: LoggerFactory,
    val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val terminalStatusManager: TerminalStatusManager,
    private val readerAidlServer: AidlServers.Reader,
) {
    fun newIpData(result: QueryPaymentMethodResponse, isOffline: Boolean): PaymentMethodData =
        PaymentMethodData(result, isOffline)

    /** A failed exchange with the reader app leaves the reader unusable: report it disconnected. */
    fun disconnectOnReaderCommunicationError(e: TerminalException) {
        logger.w("disconnectOnReaderCommunicationError", "errorCode" to e.errorCode)
        terminalStatusManager.reportReaderDisconnected(DisconnectReason.UNKNOWN)
    }
}
