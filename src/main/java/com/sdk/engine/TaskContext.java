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

    /** Runs the block after the delay, unless cancelled first. */
    com.lorlatec.timer.TimeoutHandle schedule(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> block);

    void sendUiRequest(com.talrolio.mpos.sdk.transaction.outcome.UiRequest request);

    com.sdk.device.DeviceInfo getDeviceInfo();

    /** Lets go of the device (DeviceInfo.release). */
    void release();
}
