/*
 * An immutable bundle of terminal qualifiers, amounts, currency, terminal id, transaction type and
 * payload for one transaction, rendered as text through ObjectFormatter.
 */
package com.gardatia.transaction

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.s.dp.Amount
import com.gardatia.format.ObjectFormatter

import java.util.Currency

internal data class TransactionParameters(
    val qualifiers: TerminalTransactionQualifiers?,
    val amount: Amount?,
    val secondAmount: Amount?,
    val securityLevel: String?,
    val currency: Currency?,
    val terminalId: String?,
    val type: TransactionType?,
    val payload: ByteArray?,
    val enabled: Boolean
) {
    /**
     * Replaces the generated toString with the shared formatter's output.
     */
    override fun toString(): String = ObjectFormatter.format(this)
}
