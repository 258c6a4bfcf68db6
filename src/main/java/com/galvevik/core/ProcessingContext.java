package com.galvevik.core;

import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the galvevik steps see it (com.s.ea.TransactionFlow). */
public interface ProcessingContext {
    Object getStageData();

    ProcessingData getProcessingData();

    TransactionData getTransactionData();

    void proceed();

    /** Ends the application: the chain stops and nothing after it runs. */
    void endProcessing();

    void runStage(com.s.ea.Resolver<?> resolver, Object chain);
}
