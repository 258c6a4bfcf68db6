package com.talrolio.mpos.sdk.transaction

import com.s.dp.Amount2
import com.s.dt.toScaledBcd
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

/** The transaction the reader is asked to perform. */
data class TransactionData(
    val type: TransactionType,
    val amountAuthorized: Amount2,
    val cashbackAmount: Amount2? = null,
    val currency: Currency? = null,
    val transactionDate: Date = Date()
) {
    /** The authorised amount as EMV numeric n12: minor units of the currency, packed BCD. */
    val emvAmountAuthorized: ByteArray get() = emv(amountAuthorized.amount)

    /** The cashback amount (amount, other) in the same form; zero without one. */
    val emvCashbackAuthorized: ByteArray get() = emv(cashbackAmount?.amount ?: 0.0)

    private fun emv(amount: Double) = BigDecimal.valueOf(amount).toScaledBcd(6, currency?.defaultFractionDigits ?: 2)
}
