package com.galvevik.cvmfallback;

import com.galvevik.core.EmitterChain;
import com.galvevik.core.Probe;
import com.galvevik.cvmmethodcontext.CvmMethodContextResolver;
import com.galvevik.cvmoutcome.NoCvmCheck;
import com.galvevik.cvmoutcome.SignatureCheck;
import com.galvevik.flow.EmitterTree;
import com.s.ea.ProbeHandler;

/** No consumer device CVM: signature if the card asks for it and the reader takes it, else no CVM. */
public final class CvmFallbackStep implements ProbeHandler {
    @Override
    public final void process(Probe probe) {
        probe.runSubtree(new CvmMethodContextResolver(), new EmitterChain<>()
                .add(new SignatureCheck())
                .add(new NoCvmCheck()));
    }

    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
