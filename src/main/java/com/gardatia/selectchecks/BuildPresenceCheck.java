/*
 * Fails the chain when the resolved EmvDataSet has no template data. It proceeds only when
 * template data is present.
 */
package com.gardatia.selectchecks;

import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;
import com.gardatia.tags.EmvDataSet;

public final class BuildPresenceCheck implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        if (((EmvDataSet) context.data()).templateData == null) {
            context.fail();
        } else {
            context.proceed();
        }
    }
}
