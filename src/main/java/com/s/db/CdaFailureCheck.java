package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

/**
 * When online is enabled and either ODA or CDA failed, it terminates, goes online, or passes on.
 */
public final class CdaFailureCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        Object[] enabledValue = new Object[1];
        TerminalActionAnalysisData taaData = (TerminalActionAnalysisData) terminal.getState();
        enabledValue[0] = Boolean.valueOf(taaData.onlineEnabled);
        if (taaData.onlineEnabled) {
            Object[] failureValues = new Object[2];

            failureValues[0] = Boolean.valueOf(taaData.odaFailed);
            failureValues[1] = Boolean.valueOf(taaData.cdaFailed);
            if (taaData.odaFailed || taaData.cdaFailed) {
                Object[] terminateValue = new Object[1];

                terminateValue[0] = Boolean.valueOf(taaData.terminateIfCdaFailed);
                // When both flags are set, terminating wins over processing online.
                if (taaData.terminateIfCdaFailed) {
                    terminal.terminate();
                } else {
                    Object[] onlineValue = new Object[1];

                    onlineValue[0] = Boolean.valueOf(taaData.processOnlineIfCdaFailed);
                    if (taaData.processOnlineIfCdaFailed) {
                        terminal.goOnline();
                    } else {
                        terminal.next();
                    }
                }
            } else {
                terminal.next();
            }
        } else {
            terminal.next();
        }
    }
}
