package com.gardatia.processing;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the gardatia steps see it (com.s.ea.TransactionFlow). */
public interface ProcessingContext {
    Object stepData();

    ProcessingData processingData();

    TransactionData getTransactionData();

    void proceed();
}
