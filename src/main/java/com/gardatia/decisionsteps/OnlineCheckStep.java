/*
 * Takes the primary outcome when readyToSend is set and the fallback outcome otherwise;
 * ProcessingDataMapper fills readyToSend from the processing data's experience field.
 */
package com.gardatia.decisionsteps;

import com.gardatia.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.gardatia.onlinedecision.OnlineDecisionData;
import com.gardatia.pipeline.Pipeline;

public final class OnlineCheckStep implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatcher.dispatch(this, pipeline, (FlowContext) obj);
    }

    @Override
    public final void applyTags(FlowContext terminal) {
        boolean readyToSend = ((OnlineDecisionData) terminal.getData()).readyToSend;
        if (readyToSend) {
            terminal.primaryOutcome();
        } else {
            terminal.fallbackOutcome();
        }
    }
}
