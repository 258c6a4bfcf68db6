package com.sdk.flow;

/** The flow as the com.sdk handlers see it (com.s.ea.TransactionFlow). */
public interface TerminalData {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    void proceed();
}
