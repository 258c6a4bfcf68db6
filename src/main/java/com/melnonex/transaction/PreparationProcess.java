/*
 * Builds the pre-processing data for a transaction session. It keeps the session configuration's
 * transaction type configurations whose type equals the transaction's type. It then flattens their
 * combination configurations, in configuration order, into one list and pairs that list with the
 * session's transaction data.
 */
package com.melnonex.transaction;

import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.sdk.engine.TaskProcess;
import com.zalratec.pipeline.TransactionSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PreparationProcess implements TaskProcess<com.talrolio.mpos.sdk.transaction.processing.PreProcessingData> {
    // Gathers the combination configurations of every transaction type configuration matching the transaction's type
    @Override
    public final com.talrolio.mpos.sdk.transaction.processing.PreProcessingData resolve(TransactionSession terminal) {
        TransactionData transactionData = terminal.getTransactionData();
        Iterable transactionTypeConfigurations = terminal.getConfig().getTransactionTypeConfigurations();
        Collection arrayList = new ArrayList();
        for (Object next : transactionTypeConfigurations) {
            // If no configuration matches, the returned combination list is empty rather than
            // null.
            if (((TransactionTypeConfiguration) next).getTransactionType() == terminal.getTransactionData().getType()) {
                arrayList.add(next);
            }
        }
        Iterable<TransactionTypeConfiguration> iterable = (List) arrayList;
        Collection arrayList2 = new ArrayList();
        for (TransactionTypeConfiguration combinationConfigurations : iterable) {
            // Each configuration's combinations are appended after the previous one's, and
            // duplicates across configurations are kept.
            CollectionsKt.addAll(arrayList2, combinationConfigurations.getCombinationConfigurations());
        }
        return new com.talrolio.mpos.sdk.transaction.processing.PreProcessingData(transactionData, (List) arrayList2);
    }
}
