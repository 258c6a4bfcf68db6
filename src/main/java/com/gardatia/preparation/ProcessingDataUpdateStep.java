/*
 * Refreshes the shared processing data by calling its update method, then passes control to the
 * next step once update returns.
 */
package com.gardatia.preparation;

import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;

public final class ProcessingDataUpdateStep implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        context.processingData().update();
        context.proceed();
    }
}
