package com.talrolio.mpos.sdk.cardreader.config

/** What the reader is configured with: the terminal and, per transaction type, its combinations. */
data class ReaderConfiguration(
    val terminalConfiguration: TerminalConfiguration?,
    val transactionTypeConfigurations: List<TransactionTypeConfiguration>
)
