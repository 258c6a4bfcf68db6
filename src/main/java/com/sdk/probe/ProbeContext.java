package com.sdk.probe;

/** The flow as the com.sdk probes see it (com.s.ea.TransactionFlow). */
public interface ProbeContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    void proceed();

    void fail();
}
