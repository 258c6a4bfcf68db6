/*
 * Bundles the collaborators a card reader needs: an entry point processor, card commands, kernels
 * keyed by identifier, a connector hub, connectors keyed by type, and an unpredictable number
 * generator. The public constructor creates the entry point, card commands and hub itself. Callers
 * supply only the kernels, connectors and number generator. Equality, hashing and the string form
 * cover all six collaborators.
 */
package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.ConnectorHub
import com.talrolio.mpos.sdk.card.connectors.ConnectorType
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelIdentifier
import com.s.s.CardCommands
import com.s.s.CardCommandsImpl
import com.s.entrypoint.EntryPointProcessor as EntryPoint
import com.s.entrypoint.DefaultEntryPointProcessor as EntryPointImpl
import com.galvevik.kernel.Kernel
import com.sdk.random.UnpredictableNumberGenerator

/**
 * The private constructor is the only place where every collaborator is injected. Outside code
 * must go through the secondary constructor.
 */
class MPosReaderInitializer private constructor(
    override val entryPoint: EntryPoint,
    private val card: CardCommands,

    override val kernels: Map<KernelIdentifier, Kernel>,
    override val connectorHub: ConnectorHub,
    override val connectors: Map<ConnectorType, CardConnector>,
    private val unpredictableNumberGenerator: UnpredictableNumberGenerator

    ) : ReaderInitializer {

    /**
     * Each call builds a new EntryPointImpl, CardCommandsImpl and ConnectorHub, so two
     * initializers never share these objects. The maps and the generator are kept as passed.
     */
    constructor(
        kernels: Map<KernelIdentifier, Kernel>,
        connectors: Map<ConnectorType, CardConnector>,
        unpredictableNumberGenerator: UnpredictableNumberGenerator
    ) : this(
        entryPoint = EntryPointImpl(),
        card = CardCommandsImpl(),
        kernels = kernels,
        connectorHub = ConnectorHub(),
        connectors = connectors,
        unpredictableNumberGenerator = unpredictableNumberGenerator
    )

    /**
     * The reader configuration is the card commands object itself.
     */
    override fun getReaderConfig(): CardCommands = card

    override fun getNumberGenerator(): UnpredictableNumberGenerator = unpredictableNumberGenerator

    override fun toString(): String {
        return "MPosReaderInitializer(entryPoint=$entryPoint, " +
                "card=$card, kernels=$kernels, " +
                "connectorHub=$connectorHub, " +
                "connectors=$connectors, " +
                "unpredictableNumberGenerator=$unpredictableNumberGenerator)"
    }

    /**
     * Fields are combined in the same order and set as in equals, using the usual multiplier of
     * 31. Any field added to equals must also be added here, or equal objects could hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + card.hashCode()
        result = 31 * result + kernels.hashCode()
        result = 31 * result + connectorHub.hashCode()
        result = 31 * result + connectors.hashCode()
        result = 31 * result + unpredictableNumberGenerator.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is MPosReaderInitializer) return false
        // Two initializers built separately are equal only if their freshly created entry point,
        // card commands and hub compare equal under their own equals methods.
        return entryPoint == other.entryPoint &&
                card == other.card &&
                kernels == other.kernels &&
                connectorHub == other.connectorHub &&
                connectors == other.connectors &&
                unpredictableNumberGenerator == other.unpredictableNumberGenerator
    }
}
