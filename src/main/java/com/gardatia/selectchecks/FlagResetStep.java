/*
 * Clears three processing-data flags before the selection checks run, then proceeds: contactless
 * support, batch data access and the consecutive offline limit. It also keeps a cached random
 * value for the whole process.
 */
package com.gardatia.selectchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;

import java.util.Random;

public final class FlagResetStep implements ProbeHandler {
    /**
     * These fields are static, so the call count and the cached value are shared by every instance
     * and caller rather than kept per transaction.
     */
    public static int counter;
    public static int randomValue;

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        ProcessingData data = context.processingData();
        data.contactlessSupported = false;
        data.batchDataAccessible = false;
        data.evenConsecutiveOfflineTransactionLimitReached = false;
        context.proceed();
    }

    // Refreshes the cached random value on the first call and every 7032113 calls after.
    public static int nextRandomValue() {
        if (counter++ % 7032113 == 0) {
            randomValue = new Random().nextInt();
        }
        return randomValue;
    }
}
