package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.dp.Amount2;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.Pair;

/**
 * Compares the amount against the floor limit; the reader contactless limit is used in preference
 * to the terminal limit.
 */
public final class FloorLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) { ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex); }

    @Override
    public final void process(ProcessingContext complex) {
        complex.getTransactionData();
        Connect combinations = (Connect) complex.getStageData();
        Iterator<Pair<CombinationConfiguration, As>> iterator = combinations.Billing.iterator();
        while (iterator.hasNext()) {
            Pair entry = iterator.next();
            CombinationConfiguration config = (CombinationConfiguration) entry.getFirst();
            As result = (As) entry.getSecond();
            Amount2 contactlessLimit = config.getReaderContactlessFloorLimit();
            Amount2 terminalLimit = config.getTerminalFloorLimit();
            // The terminal floor limit is used only when there is no contactless floor limit; with
            // neither, the combination is left alone.
            if (contactlessLimit == null) {
                if (terminalLimit == null) {
                    continue;
                }
                Integer comparison = terminalLimit.value().compareTo(combinations.Dashboard.getAmountAuthorized().value());
                // Strictly greater only: a limit of 100 with an amount of 100 does not trigger.
                if (comparison < 0) {
                    applyOnlineFallback(result);
                }
            } else {
                Integer comparison2 = contactlessLimit.value().compareTo(combinations.Dashboard.getAmountAuthorized().value());
                if (comparison2 < 0) {
                    applyOnlineFallback(result);
                }
            }
        }
        complex.proceed();
    }
    /**
     * Over the floor limit, an offline-only reader calls Billing(true). Otherwise an online
     * cryptogram is required when there are qualifiers, and Connect(true) is called.
     */
    private static void applyOnlineFallback(As result) {
        TerminalTransactionQualifiers qualifiers = result.Dashboard();
        boolean isOfflineOnly = qualifiers != null && qualifiers.isReaderOfflineOnly();
        if (isOfflineOnly) {
            result.Billing(true);
        } else {
            TerminalTransactionQualifiers qualifiers2 = result.Dashboard();
            if (qualifiers2 != null) {
                qualifiers2.setOnlineCryptogramRequired(true);
            }
            result.Connect(true);
        }
    }
}
