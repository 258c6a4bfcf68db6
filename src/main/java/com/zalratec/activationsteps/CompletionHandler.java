package com.zalratec.activationsteps;

import com.s.ea.ProbeHandler;
import com.zalratec.chain.HandlerChain;
import com.zalratec.pipeline.TransactionSession;

/** Last handler of the outcome chain: the chain is done and the outer flow goes on. */
public final class CompletionHandler implements ProbeHandler {
    @Override
    public final void accept(HandlerChain chain, Object obj) {
        ProbeHandler.Defaults.dispatch(this, chain, (TransactionSession) obj);
    }

    @Override
    public final void handle(TransactionSession terminal) {
        terminal.complete();
    }
}
