/*
 * Reads the kernel data from the probe's context and then calls proceed on every path that returns
 * normally; it never calls complete or fail.
 */
package com.galvevik.kernellog;

import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.galvevik.flow.EmitterTree;
import com.galvevik.router.MainRouterBuilder;
import org.jetbrains.annotations.NotNull;

public final class KernelDataLogStep implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        // values gathered for diagnostics only
        // The cast assumes the probe's context is a MainRouterBuilder.
        Object obj = ((MainRouterBuilder) probe.getContext()).getProcessingData().kernelData;
        // A context of any other type throws ClassCastException before this call is reached.
        probe.proceed();
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
