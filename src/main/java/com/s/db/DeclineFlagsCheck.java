/*
 * Declines the transaction when any of three action-analysis flags is set: the requested service
 * is not allowed for the card product, the card is on the terminal exception file, or a decline is
 * required; otherwise calls next.
 */
package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

public final class DeclineFlagsCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        TerminalActionAnalysisData taaData = (TerminalActionAnalysisData) terminal.getState();
        if (taaData.requestedServiceNotAllowedForCardProduct || taaData.cardAppearsOnTerminalExceptionFile || taaData.declineRequired) {
            terminal.decline();
        } else {
            terminal.next();
        }
    }
}
