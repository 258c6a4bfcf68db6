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
}
