package com.talrolio.mpos.sdk.card.connectors

/** Where a reader's card connectors meet; each reader gets its own. */
class ConnectorHub
