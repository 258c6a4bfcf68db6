package com.s.flow;

/** The flow as the com.s flow steps see it (com.s.ea.TransactionFlow). */
public interface FlowContext<S> {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    S getState();

    S getContext();

    S stepData();

    com.talrolio.mpos.sdk.transaction.TransactionData getTransactionData();

    com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration getConfig();

    void proceed();

    void next();

    void complete();

    void terminate();

    void fail();

    void finishReading();

    void goOnline();

    void decline();

    void approve();

    <R> void runChain(com.s.ea.Resolver<R> resolver, Object chain);

    <R> void runNested(com.s.ea.Resolver<R> resolver, Object chain);

    /** The card the steps send their commands to. */
    com.galvevik.device.DeviceInfo deviceInfo();

    /** Runs the exchange, then hands its result to the block. */
    <T> void runStep(kotlin.jvm.functions.Function0<T> exchange, kotlin.jvm.functions.Function1<T, kotlin.Unit> then);

    /** Runs the block, then ok, or error when the block throws. */
    void runAsync(kotlin.jvm.functions.Function0<kotlin.Unit> block, kotlin.jvm.functions.Function0<kotlin.Unit> ok,
                  kotlin.jvm.functions.Function0<kotlin.Unit> error);

    /** Runs the block after the delay unless it is called off first. */
    com.lorlatec.timer.TimeoutHandle<kotlin.Unit> startTimeout(long delayMillis, kotlin.jvm.functions.Function0<kotlin.Unit> block);

    /** The reader's tearing recovery log. */
    com.s.dy.TearingRecoveryLog getCache();

    /** The messages the steps post for the cardholder. */
    FlowEvents getEvents();
}
