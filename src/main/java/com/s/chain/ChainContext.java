package com.s.chain;

/** The flow as the com.s.chain steps see it (com.s.ea.TransactionFlow). */
public interface ChainContext<T> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    void proceed();

    void finish();
}
