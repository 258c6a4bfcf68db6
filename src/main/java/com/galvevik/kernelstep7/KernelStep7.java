package com.galvevik.kernelstep7;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.s.ea.ProbeHandler;

/** The signed dynamic data checks (com/gardatia/offline, SignedDataCheck): not in the build yet, so this step hands on. */
public final class KernelStep7 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        probe.proceed();
    }
}
