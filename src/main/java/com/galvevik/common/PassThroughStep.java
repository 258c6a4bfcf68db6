/*
 * A pipeline step that does no work: process calls proceed on the context at once, so control
 * moves to the next step unchanged.
 */
package com.galvevik.common;

import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

public final class PassThroughStep implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        complex.proceed();
    }

}
