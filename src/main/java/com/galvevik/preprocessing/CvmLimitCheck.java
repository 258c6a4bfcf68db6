/*
 * Runs once over the pre-processing pairs in the stage data, comparing each configured CVM
 * required limit with the authorized amount from the same PreProcessingData, and always proceeds
 * afterwards. The signature flag is only ever set to true here, never cleared.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.dp.Amount;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import kotlin.Pair;

/**
 * Sets signature (CVM required limit exceeded) on each result whose CVM required limit is at or below the authorized
 * amount.
 */
public final class CvmLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        PreProcessingData techCombinations = (PreProcessingData) complex.getStageData();
        complex.getTransactionData();
        for (Pair<CombinationConfiguration, PreProcessingIndicators> entry : techCombinations.preProcessingIndicators) {
            PreProcessingIndicators techCombination = entry.getSecond();
            CombinationConfiguration config = entry.getFirst();
            Amount cvmRequiredLimit = config.getReaderCvmRequiredLimit();
            // A configuration without this limit never gets the signature flag from this step.
            if (cvmRequiredLimit != null) {
                Integer comparison = cvmRequiredLimit.value().compareTo(techCombinations.transactionData.getAmountAuthorized().value());
                // Equality counts: with a limit of 5000 and an amount of 5000, compareTo gives 0
                // and the flag is set; with an amount of 4999 the result is positive and nothing
                // changes.
                if (comparison <= 0) {
                    techCombination.setSignature(true);
                }
            }
        }
        complex.proceed();
    }
}
