package com.galvevik.core;

/** The flow as the galvevik tree steps see it (com.s.ea.TransactionFlow). */
public interface Probe<T> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    T getContext();

    void proceed();

    void complete();

    <R> void runSubtree(com.s.ea.Resolver<R> resolver, Object chain);
}
