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

    /** The messages the steps post for the cardholder. */
    FlowEvents getEvents();
}
