/*
 * Acts on an expired application: declines when declineIfCardExpired is set, otherwise goes online
 * when goOnlineIfCardExpired is set, and otherwise continues. A card that is not expired always
 * continues.
 */
package com.s.db;

import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;

public final class OnlineCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        Object[] expiredValue = new Object[1];
        TerminalActionAnalysisData taaData = (TerminalActionAnalysisData) terminal.getState();
        expiredValue[0] = Boolean.valueOf(taaData.expiredApplication);
        if (taaData.expiredApplication) {
            Object[] declineValue = new Object[1];

            declineValue[0] = Boolean.valueOf(taaData.declineIfCardExpired);
            // The decline flag is tested first, so with both flags set an expired card is
            // declined, not sent online.
            if (taaData.declineIfCardExpired) {
                terminal.decline();
            } else {
                Object[] onlineValue = new Object[1];
                onlineValue[0] = Boolean.valueOf(taaData.goOnlineIfCardExpired);
                if (taaData.goOnlineIfCardExpired) {
                    terminal.goOnline();
                } else {
                    terminal.next();
                }
            }
        } else {
            terminal.next();
        }
    }
}
