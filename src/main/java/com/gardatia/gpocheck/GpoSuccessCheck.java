/*
 * Completes the pipeline when the GPO result reports success, and otherwise hands over to the next
 * step.
 */
package com.gardatia.gpocheck;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.response.GpoResult;

public final class GpoSuccessCheck implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        boolean successful = ((GpoResult) terminal.getStepData()).isSuccessful();
        if (successful) {
            terminal.complete();
        } else {
            // On failure next() passes control to GpoErrorCheck, which GpoResultHandler places
            // after this step.
            terminal.next();
        }
    }
}
