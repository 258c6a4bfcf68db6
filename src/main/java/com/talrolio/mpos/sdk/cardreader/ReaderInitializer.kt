package com.talrolio.mpos.sdk.cardreader

import com.galvevik.kernel.Kernel
import com.s.entrypoint.EntryPointProcessor
import com.s.s.CardCommands
import com.sdk.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier

/** What a card reader is built from: its entry point, kernels, connectors, card commands and number generator. */
interface ReaderInitializer {
    val entryPoint: EntryPointProcessor
    val kernels: Map<KernelIdentifier, Kernel>
    val connectorHub: ConnectorHub
    val connectors: Map<ConnectorType, CardConnector>

    fun getReaderConfig(): CardCommands

    fun getNumberGenerator(): UnpredictableNumberGenerator
}
