package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.dp.Amount2;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import kotlin.Pair;

/**
 * Calls Dashboard(true) on each result whose CVM required limit is at or below the authorized
 * amount.
 */
public final class CvmLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        Connect techCombinations = (Connect) complex.getStageData();
        complex.getTransactionData();
        for (Pair<CombinationConfiguration, As> entry : techCombinations.Billing) {
            As techCombination = entry.getSecond();
            CombinationConfiguration config = entry.getFirst();
            Amount2 cvmRequiredLimit = config.getReaderCvmRequiredLimit();
            if (cvmRequiredLimit != null) {
                // Inclusive comparison: a limit of 50 with an amount of 50 triggers it. A null
                // limit is skipped.
                Integer comparison = cvmRequiredLimit.value().compareTo(techCombinations.Dashboard.getAmountAuthorized().value());
                if (comparison <= 0) {
                    techCombination.Dashboard(true);
                }
            }
        }
        complex.proceed();
    }
}
