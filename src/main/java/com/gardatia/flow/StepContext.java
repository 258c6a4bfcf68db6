package com.gardatia.flow;

/** The flow as the gardatia chain steps see it (com.s.ea.TransactionFlow). */
public interface StepContext<T> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData processingData();

    T data();

    void proceed();

    void fail();

    void terminate();

    <R> void runChain(com.s.ea.Resolver<R> resolver, Object chain);
}
