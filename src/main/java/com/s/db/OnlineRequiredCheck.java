package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

/**
 * The offline approval check comes after it, so reaching next() here leaves the decision to that check.
 */
public final class OnlineRequiredCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        boolean onlineRequired = ((TerminalActionAnalysisData) terminal.getState()).onlineRequired;
        if (onlineRequired) {
            terminal.goOnline();
        } else {
            terminal.next();
        }
    }
}
