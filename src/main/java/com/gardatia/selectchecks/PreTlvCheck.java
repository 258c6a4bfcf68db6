package com.gardatia.selectchecks;

import com.gardatia.chain.Chain;
import com.gardatia.flow.StepContext;
import com.gardatia.tags.EmvDataSet;
import com.s.ea.ProbeHandler;

/** The proprietary template's PDOL (9F38) must be there; else the step fails. */
public final class PreTlvCheck implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        if (((EmvDataSet) context.data()).getNestedTlv() == null) {
            context.fail();
        } else {
            context.proceed();
        }
    }
}
