package com.talrolio.mpos.sdk.transaction

import com.s.dp.Amount
import com.s.dt.toScaledBcd
import java.util.Currency
import java.util.Date

/** The transaction the reader is asked to perform. */
data class TransactionData(
    val type: TransactionType,
    val amountAuthorized: Amount,
    val cashbackAmount: Amount?,
    val currency: Currency,
    val transactionDate: Date = Date()
) {
    /** Amount, authorised (EMV n 12: in minor units of the currency). */
    val emvAmountAuthorized: ByteArray
        get() = amountAuthorized.value().toScaledBcd(6, currency.defaultFractionDigits)

    /** Amount, other (the cashback; zero without one). */
    val emvCashbackAuthorized: ByteArray
        get() = (cashbackAmount ?: Amount()).value().toScaledBcd(6, currency.defaultFractionDigits)
}
