/*
 * Runs the online-decision subflow. ProcessingDataMapper turns the processing data into an
 * OnlineDecisionData, and the cryptogram, offline-authentication and online checks are added to
 * the pipeline in that order. accept casts its argument to FlowContext, so any other type throws
 * ClassCastException before the dispatcher is reached.
 */
package com.gardatia.decisionflow;

import com.gardatia.decisionsteps.CryptogramCheckStep;
import com.gardatia.decisionsteps.OfflineAuthCheckStep;
import com.gardatia.decisionsteps.OnlineCheckStep;
import com.gardatia.flow.DataFactory;
import com.gardatia.flow.FlowContext;
import com.gardatia.flow.PipelineBuilder;
import com.s.ea.ProbeHandler;
import com.gardatia.onlinedecision.OnlineDecisionData;
import com.gardatia.onlinedecision.ProcessingDataMapper;
import com.gardatia.pipeline.Pipeline;

public final class ProcessingFlowStep implements ProbeHandler {

    private final DataFactory<OnlineDecisionData> mapper;

    private ProcessingFlowStep(DataFactory<OnlineDecisionData> factory) {
        this.mapper = factory;
    }

    @Override
    public final void accept(Pipeline pipeline, Object other) {
        ProbeHandler.Dispatcher.dispatch(this, pipeline, (FlowContext) other);
    }

    public ProcessingFlowStep() {
        this(new ProcessingDataMapper());
    }

    @Override
    public final void applyTags(FlowContext terminal) {
        terminal.runSubflow(this.mapper, new PipelineBuilder().add(new CryptogramCheckStep()).add(new OfflineAuthCheckStep()).add(new OnlineCheckStep()));
    }
}
