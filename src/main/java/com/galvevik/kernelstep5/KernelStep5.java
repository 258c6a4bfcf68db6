package com.galvevik.kernelstep5;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.card.CardData;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.records.ApplicationFileLocatorStep;
import com.s.ea.ProbeHandler;

/** The data checks before offline data authentication, over the card's data: the AFL, then the record tags' lengths. */
public final class KernelStep5 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        probe.runSubtree(new ValueResolver<>(new CardData(probe.getProcessingData().cardTlvs)),
                new PipelineBuilder().then(new ApplicationFileLocatorStep()));
    }
}
