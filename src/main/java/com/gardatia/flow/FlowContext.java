package com.gardatia.flow;

import com.s.ea.Resolver;

/** The flow as the gardatia flow steps see it (com.s.ea.TransactionFlow). */
public interface FlowContext<T> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    T getData();

    <R> void runSubflow(Resolver<R> factory, Object chain);

    void primaryOutcome();

    void defaultOutcome();

    void alternateOutcome();

    void fallbackOutcome();
}
