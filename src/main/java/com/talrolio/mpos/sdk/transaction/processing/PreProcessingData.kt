/*
 * Holds a transaction's data and its combination configurations, and gathers pairs of a
 * configuration and its PreProcessingIndicators in a public mutable list that callers fill and can
 * empty with clearPreProcessingIndicators().
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

class PreProcessingData(
    @JvmField val transactionData: TransactionData,
    @JvmField val combinationConfigurations: List<CombinationConfiguration>
) {
    @JvmField
    val preProcessingIndicators = mutableListOf<Pair<CombinationConfiguration,PreProcessingIndicators>>()

    fun clearPreProcessingIndicators(){
        preProcessingIndicators.clear()
    }

    /**
     * super.toString() is Object's class name and identity hash, so transactionData and the
     * configurations are not printed; only the indicator pairs are.
     */
    override fun toString(): String {
        return super.toString() + "\npreProcessingIndicators=${preProcessingIndicators.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a PreProcessingData.
        if (javaClass != other?.javaClass) return false

        other as PreProcessingData

        if (transactionData != other.transactionData) return false
        if (combinationConfigurations != other.combinationConfigurations) return false
        // Equality and hashCode include the mutable indicator list, so adding or clearing pairs
        // changes both.
        if (preProcessingIndicators != other.preProcessingIndicators) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionData.hashCode()
        result = 31 * result + combinationConfigurations.hashCode()
        result = 31 * result + preProcessingIndicators.hashCode()
        return result
    }

}
