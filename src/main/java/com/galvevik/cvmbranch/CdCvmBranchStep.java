/*
 * Chooses between two sub-chains from two flags on the probe's context, read as a
 * CvmBranchContext. Only when both cdCvmSupported and cdCvmPerformed are true does it run a chain
 * holding CvmMethodStep under a fresh CvmContextResolver. Otherwise it runs a chain holding
 * CvmFallbackStep under a PassThroughResolver built from the current context.
 */
package com.galvevik.cvmbranch;

import com.galvevik.core.EmitterChain;
import com.galvevik.core.PassThroughResolver;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.galvevik.cvmbranchcontext.CvmBranchContext;
import com.galvevik.cvmcontext.CvmContextResolver;
import com.galvevik.cvmfallback.CvmFallbackStep;
import com.galvevik.cvmmethod.CvmMethodStep;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class CdCvmBranchStep implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        Object hasFacts = probe.getContext();
        boolean first = ((CvmBranchContext) hasFacts).cdCvmSupported;
        boolean second = ((CvmBranchContext) hasFacts).cdCvmPerformed;
        // Example: supported true with performed false takes the else branch, so one false flag is
        // enough for the fallback chain.
        if (first && second) {
            Probe terminal = probe;
            Resolver resolver = new CvmContextResolver();
            EmitterTree subtree = new EmitterChain()
                    .add(new CvmMethodStep());
            terminal.runSubtree(resolver, subtree);
        } else {
            Probe terminal = probe;
            Resolver resolver = new PassThroughResolver(probe.getContext());
            EmitterTree subtree2 = new EmitterChain()
                    .add(new CvmFallbackStep());
            terminal.runSubtree(resolver, subtree2);
        }
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
