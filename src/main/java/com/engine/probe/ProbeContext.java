package com.engine.probe;

/** The flow as the com.engine probes see it (com.s.ea.TransactionFlow). */
public interface ProbeContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    /** The data of the chain now running. */
    Object state();

    void abort();

    void finish();
}
