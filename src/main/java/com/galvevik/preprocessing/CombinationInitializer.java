/*
 * Starts pre-processing by clearing earlier indicators and pairing each configured combination, in
 * configuration order, with a new PreProcessingIndicators object, then proceeds. The checks that
 * follow read and change these pairs in place, so each of them sees one pair per configuration.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.TuplesKt;

public final class CombinationInitializer implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        PreProcessingData combinations = (PreProcessingData) complex.getStageData();
        combinations.clearPreProcessingIndicators();
        Iterator<CombinationConfiguration> iterator = combinations.combinationConfigurations.iterator();

        while (iterator.hasNext()) {
            // Each pair gets its own indicators object, so a flag set for one configuration never
            // affects another.
            combinations.preProcessingIndicators.add(TuplesKt.to(iterator.next(), new PreProcessingIndicators(null, false, false, false, false, false, 63, null)));
        }
        complex.proceed();
    }
}
