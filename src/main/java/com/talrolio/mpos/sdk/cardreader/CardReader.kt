package com.talrolio.mpos.sdk.cardreader

import com.galvevik.router.MainRouterBuilder
import com.galvevik.core.ProcessingContext
import com.s.ea.Resolver
import com.s.ea.TransactionFlow
import com.s.kernel.KernelHandler
import com.s.processing.OutcomeListener
import com.s.processing.ProcessingState
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.RegisteredAid
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionHandler
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * The reader the host gets from the SDK (DiscoverMPos.cardReader). Each kernel is registered at the
 * entry point for the AIDs of the combinations that name its identifier; activated, it runs its route
 * on the transaction, over the router builder. A transaction runs over the reader's card commands on its NFC connector.
 */
class CardReader(private val reader: ReaderInitializer, private val configuration: ReaderConfiguration) {
    /** Kept from one transaction to the next, for the card torn from one to be recovered in the next. */
    private val tearingRecoveryLog = com.s.dy.DefaultTearingRecoveryLog()

    init {
        for (type in configuration.transactionTypeConfigurations) {
            for (combination in type.combinationConfigurations.orEmpty()) {
                val kernel = reader.kernels[KernelIdentifier(combination.kernelId)] ?: continue
                reader.entryPoint.register(RegisteredAid(combination.applicationIdentifier, kernel.toString()), KernelHandler { state ->
                    // The kernel's TTQ is the selected combination's copy, as pre-processing set it.
                    (state.processingData.entryPoint.indicators as? PreProcessingIndicators)?.terminalTransactionQualifiers
                        ?.let { state.processingData.terminalTransactionQualifiers = it }
                    // A new unpredictable number for the transaction, from the host's source.
                    state.processingData.tags.add(EmvTag.UNPREDICTABLE_NUMBER.tag(), reader.getNumberGenerator().nextNumber())
                    val route = MainRouterBuilder(state.processingData)
                    kernel.configure(route)
                    // The route's steps read the router builder as their data.
                    (state as TransactionFlow<*>).runChain(object : Resolver<MainRouterBuilder> {
                        override fun resolve(context: ProcessingContext) = route
                    }, route.route)
                })
            }
        }
    }

    /** Starts the entry point (Start A: pre-processing, protocol activation, selection) for one transaction. */
    fun startTransaction(transactionData: TransactionData, handler: TransactionHandler): TransactionFlow<Void> {
        val card = reader.getReaderConfig()
        card.connector = reader.connectors[ConnectorType.NFC]
        val flow = TransactionFlow<Void>(configuration, transactionData, ProcessingData())
        flow.setCard(card)
        flow.cache = tearingRecoveryLog
        flow.events.setHost(HostListener(flow, handler))
        reader.entryPoint.onCancel(flow)
        return flow
    }

    /** Hands what the transaction tells its host on to the host's TransactionHandler. */
    private class HostListener(private val flow: TransactionFlow<Void>, private val handler: TransactionHandler) : OutcomeListener {
        override fun onOutcome(processingState: ProcessingState, outcome: TransactionOutcome) = handler.onComplete(flow, outcome)

        override fun onUiRequest(processingState: ProcessingState, uiRequest: UiRequest) = handler.onUIRequest(flow, uiRequest)

        override fun onExtendedLogging(request: ExtendedLoggingDataRequest, function: Function1<ExtendedLoggingDataResponse, Unit>) =
            handler.onExtendedLoggingDataProcessingRequest(request, function)

        override fun onDataStorage(request: DataStorageRequest, function: Function1<DataStorageResponse, Unit>) =
            handler.onDataStorageProcessingRequest(request, function)

        override fun getCaPublicKey(processingState: ProcessingState, indexHex: String, rid: String): TerminalCAPublicKey? =
            handler.onCAPKeyRequest(flow, rid, indexHex)
    }
}
