package com.galvevik.kernelstep6;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.s.ea.ProbeHandler;

/**
 * A step before the data storage update and the GPO (kernel step 9) that hands on: the tree holds
 * no kernel work for this place; the card's data comes with the GPO answer.
 */
public final class KernelStep6 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        probe.proceed();
    }
}
