package com.talrolio.mpos.sdk.card.connectors

/** The kinds of link to the card that a reader has a CardConnector for. */
enum class ConnectorType { NFC }
