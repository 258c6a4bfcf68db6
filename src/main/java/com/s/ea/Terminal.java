package com.s.ea;

/** The flow as the com.s.ea steps see it (com.s.ea.TransactionFlow). */
public interface Terminal<T> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    T getStepData();

    T getState();

    T getResolvedData();

    <R> R readData();

    com.talrolio.mpos.sdk.transaction.TransactionData getTransactionData();

    com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration getConfig();

    void proceed();

    void next();

    void complete();

    void abort();

    /** Ends the flow with a Try Again outcome of that type. */
    void tryAgain(com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType type);

    void halt();

    void reject();

    void skip();

    <R> void run(Resolver<R> resolver, Object chain);

    <R> void runChain(Resolver<R> resolver, Object chain);

    com.s.flow.FlowEvents getEvents();

    /** The card the flow's steps send their commands to. */
    com.galvevik.device.DeviceInfo deviceInfo();

    default com.galvevik.device.DeviceInfo cardReader() {
        return deviceInfo();
    }

    /** Runs the block; ok after it, or error if it throws. */
    void runAsync(kotlin.jvm.functions.Function0<kotlin.Unit> block, kotlin.jvm.functions.Function0<kotlin.Unit> ok,
                  kotlin.jvm.functions.Function0<kotlin.Unit> error);

    /** Sends the command; its response goes to ok, or what it throws to error. */
    <R> void runCommand(kotlin.jvm.functions.Function0<R> command, kotlin.jvm.functions.Function1<R, kotlin.Unit> ok,
                        kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> error);

    /** The reader's tearing recovery log, where the kernel keeps the command it sends. */
    com.s.dy.TearingRecoveryLog commandCache();

    com.lorlatec.timer.TimeoutHandle<kotlin.Unit> scheduleTimeout(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> block);
}
