package com.s.processing;

import com.s.chain.HandlerChain;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The entry point's transaction (com.s.ea.TransactionFlow): runs a chain of handlers over itself. */
public interface ProcessingState {
    /** Runs the chain; its outcome goes to the listener. */
    void execute(HandlerChain chain, OutcomeListener listener);

    void executeWithoutListener(HandlerChain chain);

    /** The host's listener. */
    OutcomeListener getEvents();

    ProcessingData getProcessingData();

    /** Releases the card. */
    void release();
}
