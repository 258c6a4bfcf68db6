package com.galvevik.kernelstep10;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.card.CardData;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.processing.OfflineBalanceCheck;
import com.gardatia.processing.ParLengthCheck;
import com.s.ea.ProbeHandler;

/** The card's offline balance and payment account reference, each absent or of its length. */
public final class KernelStep10 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        probe.runSubtree(new ValueResolver<>(new CardData(probe.getProcessingData().cardTlvs)),
                new PipelineBuilder().then(new OfflineBalanceCheck()).then(new ParLengthCheck()));
    }
}
