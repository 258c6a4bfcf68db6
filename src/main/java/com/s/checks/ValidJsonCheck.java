package com.s.checks;

import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

/** The step of the probe's JSON check (probes.CheckProbe$JsonCheck). Its rule is not in this program: it goes on. */
public final class ValidJsonCheck implements ProbeHandler {
    @Override
    public final void run(ProcessingContext context) {
        context.proceed();
    }
}
