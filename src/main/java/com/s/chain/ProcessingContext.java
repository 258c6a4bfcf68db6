package com.s.chain;

/** The flow as the com.s.chain handlers see it (com.s.ea.TransactionFlow). */
public interface ProcessingContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    void proceed();

    com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers getAccessories();
}
