package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.dp.Amount2;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.Pair;

/**
 * Calls Billing(true) on each result whose contactless transaction limit is at or below the
 * authorized amount.
 */
public final class TransactionLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) { ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex); } @Override public final void process(ProcessingContext complex) {
        complex.getTransactionData();
        Connect combinations = (Connect) complex.getStageData();
        Iterator<Pair<CombinationConfiguration, As>> iterator = combinations.Billing.iterator();
        while (iterator.hasNext()) {
            Pair element = iterator.next();
            CombinationConfiguration config = (CombinationConfiguration) element.getFirst();
            As result = (As) element.getSecond();
            Amount2 limit = config.getReaderContactlessTransactionLimit();
            // A limit of 100 with an amount of 100 triggers it, because the comparison is
            // inclusive. A null limit is skipped.
            if (limit != null && limit.value().compareTo(combinations.Dashboard.getAmountAuthorized().value()) <= 0) {
                result.Billing(true);
            }
        }
        complex.proceed();
    }
}
