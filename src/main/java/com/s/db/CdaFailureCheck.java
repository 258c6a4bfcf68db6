/*
 * Handles failed offline data authentication when online processing is enabled. If ODA or CDA
 * failed, the flow terminates when terminateIfCdaFailed is set, otherwise goes online when
 * processOnlineIfCdaFailed is set, and otherwise continues. In every other case next is called.
 */
package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

public final class CdaFailureCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        TerminalActionAnalysisData taaData = (TerminalActionAnalysisData) terminal.getState();
        if (taaData.onlineEnabled) {
            if (taaData.odaFailed || taaData.cdaFailed) {
                // Terminate wins when both flags are set.
                if (taaData.terminateIfCdaFailed) {
                    terminal.terminate();
                } else {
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
