package com.talrolio.mpos.sdk.initialization

import com.galvevik.kernel.Kernel
import com.sdk.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier

/** What the host hands to the SDK at its start: the kernels it runs, its links to the card and its unpredictable numbers. */
interface CustomInitializer {
    val kernels: Map<KernelIdentifier, Kernel>
    val connectors: Map<ConnectorType, CardConnector>
    val numberGenerator: UnpredictableNumberGenerator
}
