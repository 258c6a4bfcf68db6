/*
 * Pairs a transaction type with its combination configurations, both nullable, and prints itself
 * as JSON.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.talrolio.mpos.sdk.transaction.TransactionType
import com.support.util.toJson

data class TransactionTypeConfiguration(
    val transactionType: TransactionType?,
    val combinationConfigurations: List<CombinationConfiguration>?
) {
    override fun toString(): String = toJson()
}
