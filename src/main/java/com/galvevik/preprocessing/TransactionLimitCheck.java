/*
 * Walks the pre-processing pairs in the stage data once, comparing each reader contactless
 * transaction limit with the authorized amount, then always proceeds. It never clears the
 * contactless flag. That flag is the one CandidateListBuilder filters on and
 * OfflineRequirementStep counts.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.dp.Amount;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.Pair;

/**
 * Sets contactless (application not allowed) on each result whose contactless transaction limit is at or below the
 * authorized amount.
 */
public final class TransactionLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) { ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex); } @Override public final void process(ProcessingContext complex) {
        complex.getTransactionData();
        PreProcessingData combinations = (PreProcessingData) complex.getStageData();
        Iterator<Pair<CombinationConfiguration, PreProcessingIndicators>> iterator = combinations.preProcessingIndicators.iterator();
        while (iterator.hasNext()) {
            Pair element = iterator.next();
            CombinationConfiguration config = (CombinationConfiguration) element.getFirst();
            PreProcessingIndicators result = (PreProcessingIndicators) element.getSecond();
            Amount limit = config.getReaderContactlessTransactionLimit();
            // Unlike the floor limit check, equality counts here: a limit of 5000 with an amount
            // of 5000 sets the flag, as does any larger amount, while a null limit never does.
            if (limit != null && limit.value().compareTo(combinations.transactionData.getAmountAuthorized().value()) <= 0) {
                result.setContactless(true);
            }
        }
        complex.proceed();
    }
}
