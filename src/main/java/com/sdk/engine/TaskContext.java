package com.sdk.engine;

import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the com.sdk steps see it (com.s.ea.TransactionFlow). */
public interface TaskContext {
    ProcessingData getProcessingData();

    /** The data of the chain now running. */
    <T> T input();

    /** Goes on to the next step; at the end of a sub-chain, to the step after it in the outer chain. */
    void next();

    /** Runs the chain over the data that the process makes. */
    <T> void runProcess(TaskProcess<T> process, Subject<?> chain);
}
