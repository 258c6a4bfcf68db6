/*
 * When offline approval is enabled, the outcome is settled here: approve only if ODA was performed
 * and neither ODA nor CDA failed, and decline otherwise, so next is never reached in that case.
 * With offline approval disabled, the flow just continues.
 */
package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

public final class OfflineApprovalCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        TerminalActionAnalysisData taaData = (TerminalActionAnalysisData) terminal.getState();
        if (taaData.offlineApprovalEnabled) {
            if (taaData.odaPerformed && !taaData.odaFailed && !taaData.cdaFailed) {
                terminal.approve();
            } else {
                terminal.decline();
            }
        } else {
            terminal.next();
        }
    }
}
