package com.galvevik.kernelstep9;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.processing.ProcessingProbe;
import com.s.ea.ProbeHandler;

/**
 * The processing stage (ProcessingProbe): GET PROCESSING OPTIONS with the PDOL values as the data
 * storage update left them, and the host's data storage when it gave one; the checks of the answer.
 */
public final class KernelStep9 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        probe.runSubtree(new ValueResolver<>(probe.getProcessingData()), new PipelineBuilder().then(new ProcessingProbe()));
    }
}
