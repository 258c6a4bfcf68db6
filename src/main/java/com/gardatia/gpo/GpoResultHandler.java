/*
 * Sends the result stored in GpoData through a two-step sub-pipeline. The success check comes
 * first, and the error check runs only when it calls next.
 */
package com.gardatia.gpo;

import com.gardatia.flow.PipelineBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.gardatia.flow.ValueResolver;
import com.gardatia.gpocheck.GpoErrorCheck;
import com.gardatia.gpocheck.GpoSuccessCheck;
import com.gardatia.gpodata.GpoData;
import com.gardatia.pipeline.Pipeline;

public final class GpoResultHandler implements ProbeHandler {
    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        // ValueResolver supplies the result itself as step data, which both checks then cast.
        terminal.run(new ValueResolver(((GpoData) terminal.getStepData()).result), new PipelineBuilder().then(new GpoSuccessCheck()).then(new GpoErrorCheck()));
    }
}
