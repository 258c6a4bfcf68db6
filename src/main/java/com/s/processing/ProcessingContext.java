package com.s.processing;

/** The flow as the com.s processing steps see it (com.s.ea.TransactionFlow). */
public interface ProcessingContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    void proceed();

    <R> void runResolved(com.s.ea.Resolver<R> resolver, Object chain);

    /** Runs the chain over the data of the chain now running. */
    void runPipeline(Object chain);
}
