package com.s.config

/** The SDK's configuration: its entries and the transactions it supports (PlatformRegistry holds one). */
class Config @JvmOverloads constructor(
    val entries: List<ConfigurationEntry> = emptyList(),
    val transactionSupport: TransactionSupport? = null,
)
