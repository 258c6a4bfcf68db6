package com.gardatia.responsecheck;

import com.gardatia.chain.Chain;
import com.gardatia.flow.StepContext;
import com.gardatia.gpodata.GpoData;
import com.s.ea.ProbeHandler;

/** The card's answer must be a parsed response template (77); else the flow fails. */
public final class ResponseFormatCheck implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        if (((GpoData) context.data()).result.isSuccessful()) {
            context.proceed();
        } else {
            context.fail();
        }
    }
}
