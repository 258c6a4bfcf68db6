package com.sdk.probe;

/** The flow as the com.sdk probes see it (com.s.ea.TransactionFlow). */
public interface ProbeContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    /** The data of the chain now running (the ODA data). */
    Object getAuthenticationData();

    void proceed();

    void fail();
}
