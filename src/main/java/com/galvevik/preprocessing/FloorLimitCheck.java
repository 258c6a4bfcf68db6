/*
 * Compares each configuration's floor limit with the authorized amount and, when the amount is
 * above it, marks the matching indicators through applyOnlineFallback before proceeding. The
 * reader contactless floor limit is used when configured, the terminal floor limit otherwise, and
 * a pair with neither is skipped. applyOnlineFallback reads the qualifiers already attached to the
 * indicators, so its effect depends on what earlier steps stored there.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.dp.Amount;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import java.util.Iterator;

import kotlin.Pair;

public final class FloorLimitCheck implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) { ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex); }

    @Override
    public final void process(ProcessingContext complex) {
        complex.getTransactionData();
        PreProcessingData combinations = (PreProcessingData) complex.getStageData();
        Iterator<Pair<CombinationConfiguration, PreProcessingIndicators>> iterator = combinations.preProcessingIndicators.iterator();
        while (iterator.hasNext()) {
            Pair entry = iterator.next();
            CombinationConfiguration config = (CombinationConfiguration) entry.getFirst();
            PreProcessingIndicators result = (PreProcessingIndicators) entry.getSecond();
            Amount contactlessLimit = config.getReaderContactlessFloorLimit();
            Amount terminalLimit = config.getTerminalFloorLimit();
            // A configured reader contactless floor limit always wins, even when the terminal
            // floor limit is lower.
            if (contactlessLimit == null) {
                if (terminalLimit == null) {
                    continue;
                }
                Integer comparison = terminalLimit.value().compareTo(combinations.transactionData.getAmountAuthorized().value());
                // Only a strictly larger amount triggers the fallback: with a limit of 1000, an
                // amount of 1000 gives 0 and nothing happens, while 1001 gives a negative result.
                if (comparison < 0) {
                    applyOnlineFallback(result);
                }
            } else {
                Integer comparison2 = contactlessLimit.value().compareTo(combinations.transactionData.getAmountAuthorized().value());
                if (comparison2 < 0) {
                    applyOnlineFallback(result);
                }
            }
        }
        complex.proceed();
    }
    /**
     * Over the floor limit, an offline-only reader sets contactless (not allowed). Otherwise an online
     * cryptogram is required when there are qualifiers, and floorLimitExceeded is set.
     */
    private static void applyOnlineFallback(PreProcessingIndicators result) {
        TerminalTransactionQualifiers qualifiers = result.getTerminalTransactionQualifiers();
        // Null qualifiers count as not offline-only, so such a result always takes the
        // floorLimitExceeded branch, with no cryptogram flag to set.
        boolean isOfflineOnly = qualifiers != null && qualifiers.isReaderOfflineOnly();
        if (isOfflineOnly) {
            result.setContactless(true);
        } else {
            TerminalTransactionQualifiers qualifiers2 = result.getTerminalTransactionQualifiers();
            if (qualifiers2 != null) {
                qualifiers2.setOnlineCryptogramRequired(true);
            }
            result.setFloorLimitExceeded(true);
        }
    }
}
