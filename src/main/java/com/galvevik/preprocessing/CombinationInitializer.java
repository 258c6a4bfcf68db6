package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.TuplesKt;

/**
 * Pairs each configured combination with a fresh result object before the checks run.
 */
public final class CombinationInitializer implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        Connect combinations = (Connect) complex.getStageData();
        // Called before the loop, ahead of adding the new pairs.
        combinations.Billing();
        Iterator<CombinationConfiguration> iterator = combinations.Connect.iterator();

        while (iterator.hasNext()) {
            // Every result starts with the same constructor arguments, so no check's earlier
            // outcome carries over.
            combinations.Billing.add(TuplesKt.to(iterator.next(), new As(null, false, false, false, false, false, 63, null)));
        }
        complex.proceed();
    }
}
