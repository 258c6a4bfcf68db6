package com.talrolio.mpos.sdk.transaction

import com.s.dp.Amount2
import java.util.Currency
import java.util.Date

/** The transaction the reader is asked to perform. */
data class TransactionData(
    val type: TransactionType,
    val amountAuthorized: Amount2,
    val cashbackAmount: Amount2? = null,
    val currency: Currency? = null,
    val transactionDate: Date = Date()
)
