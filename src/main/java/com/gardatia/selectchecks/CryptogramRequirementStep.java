/*
 * Copies the online cryptogram flag of the resolved EmvDataSet into the transaction outcome, then
 * proceeds. Only a true value is written, so a flag already set on the outcome is never cleared
 * here.
 */
package com.gardatia.selectchecks;

import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;
import com.gardatia.tags.EmvDataSet;

public final class CryptogramRequirementStep implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        boolean required = ((EmvDataSet) context.data()).onlineCryptogramRequired;
        if (required) {
            context.processingData().getOutcome().setOnlineCryptogramRequired(true);
        }
        context.proceed();
    }
}
