package com.gardatia.selectchecks;

import com.gardatia.chain.Chain;
import com.gardatia.flow.StepContext;
import com.gardatia.tags.EmvDataSet;
import com.s.ea.ProbeHandler;

/** After the flag reset: the FCI's DF name (84) must be there; else the step fails. */
public final class PostResetCheck implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        if (((EmvDataSet) context.data()).getTlv() == null) {
            context.fail();
        } else {
            context.proceed();
        }
    }
}
