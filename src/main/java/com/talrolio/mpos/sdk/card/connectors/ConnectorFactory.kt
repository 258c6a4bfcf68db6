package com.talrolio.mpos.sdk.card.connectors

/** Makes a reader's card connectors (CardReaderDependencies); no members are called. */
interface ConnectorFactory
