/*
 * Picks an outcome from the online-cryptogram requirement, the offlineAuthRequired flag and the
 * ARQC flag, and leaves the choice to entryPointFlag in two branches.
 */
package com.gardatia.decisionsteps;

import com.gardatia.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.onlinedecision.OnlineDecisionData;
import com.gardatia.pipeline.Pipeline;

public final class CryptogramCheckStep implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatcher.dispatch(this, pipeline, (FlowContext) obj);
    }

    @Override
    public final void applyTags(FlowContext terminal) {
        // Example: onlineCryptogramRequired false, isArqc true and entryPointFlag false give the
        // alternate outcome. With onlineCryptogramRequired false and isArqc false, the default
        // outcome is taken whatever the other flags are.
        boolean onlineCryptogramRequired = ((OnlineDecisionData) terminal.getData()).onlineCryptogramRequired;
        if (onlineCryptogramRequired) {
            if (((OnlineDecisionData) terminal.getData()).offlineAuthRequired) {
                terminal.primaryOutcome();
            } else {
                checkFlagged(terminal);
            }
        } else if (((OnlineDecisionData) terminal.getData()).isArqc) {
            checkFlagged(terminal);
        } else {
            terminal.defaultOutcome();
        }
    }

    /**
     * entryPointFlag true gives the default outcome, and false gives the alternate one.
     */
    private static void checkFlagged(FlowContext<OnlineDecisionData> terminal) {
        if (terminal.getData().entryPointFlag) {
            terminal.defaultOutcome();
        } else {
            terminal.alternateOutcome();
        }
    }
}
