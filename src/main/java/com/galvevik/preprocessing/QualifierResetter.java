/*
 * Gives each result a copy of its configuration's terminal transaction qualifiers, with CVM
 * required and online cryptogram required cleared, then proceeds. Later steps set those flags on
 * the object stored in the result here, not on the one read from the configuration.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.Pair;

public final class QualifierResetter implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        Iterator<Pair<CombinationConfiguration, PreProcessingIndicators>> iterator = ((PreProcessingData) complex.getStageData()).preProcessingIndicators.iterator();
        while (iterator.hasNext()) {
            Pair entry = iterator.next();
            CombinationConfiguration config = (CombinationConfiguration) entry.getFirst();
            PreProcessingIndicators param = (PreProcessingIndicators) entry.getSecond();
            TerminalTransactionQualifiers originalQualifiers = config.getTerminalTransactionQualifiers();
            // Only reset qualifiers if they exist.
            if (originalQualifiers != null) {
                 // Work on a copy of the configured qualifiers
                TerminalTransactionQualifiers newQualifiers = originalQualifiers.copy();
                // Both flags start false because the update steps that follow only ever set them
                // to true.
                newQualifiers.setCvmRequired(false);
                newQualifiers.setOnlineCryptogramRequired(false);
                param.setTerminalTransactionQualifiers(newQualifiers);
            }
        }
        complex.getStageData();
        complex.proceed();
    }
}
