package com.gardatia.pipeline;

import com.s.ea.Resolver;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the gardatia pipeline steps see it (com.s.ea.TransactionFlow). */
public interface StepContext<I> {
    I data();

    ProcessingData getProcessingData();

    void proceed();

    void complete();

    /** Goes on after a nested pipeline. */
    void resume();

    <R> void runNested(Resolver<R> resolver, Object chain);
}
