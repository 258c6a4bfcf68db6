package com.talrolio.mpos.sdk.transaction

/** A transaction the host's TransactionHandler callbacks are about. */
interface Transaction
