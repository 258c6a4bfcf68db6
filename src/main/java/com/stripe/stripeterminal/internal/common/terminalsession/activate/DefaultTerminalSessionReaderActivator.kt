/*
 * Runs reader activation in two stages: a backend call that fetches the ActivateReaderResponse,
 * then processing that hands the response to the listener, transaction repository, reader, offline
 * setup and adapter in a fixed order before logging. activateReaderAndProcessActivation chains
 * both stages, and callers that already hold a response can call processActivateReaderResponse
 * directly. Every path returns the response unchanged.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.offlinemode.OfflineReaderSetup
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.proto.ProtoConverter
import com.stripe.stripeterminal.internal.common.resourcerepository.ReaderActivationListener
import com.stripe.terminal.api.ActivateReaderResponse
import com.stripe.transaction.TransactionRepository

internal class DefaultTerminalSessionReaderActivator(
    private val activationBackend: ActivationBackend,
    private val readerActivationListener: ReaderActivationListener,
    private val transactionRepository: TransactionRepository,
    private val offlineReaderSetup: OfflineReaderSetup,
    private val adapter: Adapter,
    loggerFactory: LoggerFactory,
) : TerminalSessionReaderActivator {

    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult> =
        loggerFactory.create(TerminalSessionReaderActivator::class)

    /**
     * If the backend throws, the exception propagates and none of the processing side effects
     * happen.
     */
    @Throws(TerminalException::class)
    override fun activateReaderAndProcessActivation(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateReaderResponse =
        processActivateReaderResponse(
            reader,
            connectionConfiguration,
            activateReader(
                reader,
                connectionConfiguration
            )
        )

    @Throws(TerminalException::class)
    override fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateReaderResponse {
        return activationBackend.activateReader(reader, connectionConfiguration)
    }

    @Throws(TerminalException::class)
    override fun processActivateReaderResponse(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
        response: ActivateReaderResponse
    ): ActivateReaderResponse {
        readerActivationListener.onReaderActivated(connectionConfiguration, reader, response)
        // The account id is passed as-is, even when null; only the offline branch below checks it.
        transactionRepository.setAccountId(response.accountId)
        // A missing location stays null instead of being converted.
        reader.activate(
            response.readerId,
            response.location?.let { ProtoConverter.toSdkLocation(it) },
            response.canonicalReaderVersion
        )

        // Offline setup only runs when the activation returned a session token
        val sdkRpcSessionToken = response.sdkRpcSessionToken
        // Offline setup needs both a non-blank session token and a non-null account id. For
        // example, a response with a token but no account id skips offline setup, while every
        // other step still runs.
        if (!sdkRpcSessionToken.isNullOrBlank()) {
            val accountId = response.accountId
            if (accountId != null) {
                offlineReaderSetup.onReaderActivated(accountId, reader, connectionConfiguration)
            }
        }

        // The adapter is notified last among the receivers, after the reader has been activated
        // with the new id, location and version.
        adapter.onReaderActivated(reader, response)
        logger.i(
            null,
            "reader_id" to reader.id,
            "account_id" to response.accountId
        )

        return response
    }
}
