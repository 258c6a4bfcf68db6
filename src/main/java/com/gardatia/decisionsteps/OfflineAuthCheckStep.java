/*
 * Takes the primary outcome when offline data authentication was not performed or CDA failed, and
 * the default outcome only when neither holds.
 */
package com.gardatia.decisionsteps;

import com.gardatia.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.onlinedecision.OnlineDecisionData;
import com.gardatia.pipeline.Pipeline;

public final class OfflineAuthCheckStep implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatcher.dispatch(this, pipeline, (FlowContext) obj);
    }

    @Override
    public final void applyTags(FlowContext terminal) {
        boolean offlineDataAuthenticationNotPerformed = ((OnlineDecisionData) terminal.getData()).offlineDataAuthenticationNotPerformed;
        if (offlineDataAuthenticationNotPerformed) {
            terminal.primaryOutcome();
            // Returning here keeps the step to a single outcome; without it the CDA check would
            // also call primaryOutcome or defaultOutcome.
            return;
        }
        boolean cdaFailed = ((OnlineDecisionData) terminal.getData()).cdaFailed;
        if (cdaFailed) {
            terminal.primaryOutcome();
        } else {
            terminal.defaultOutcome();
        }
    }
}
