/*
 * Folds the indicator flags set by earlier checks into each result's terminal transaction
 * qualifiers, then proceeds. For each pair with qualifiers, the forced or offline flags and an
 * exceeded floor limit each either mark the result not allowed on an offline-only reader or
 * require an online cryptogram. A set signature flag requires CVM. Pairs without qualifiers are
 * skipped entirely, so none of their flags is applied.
 */
package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import kotlin.Pair;

public final class QualifierFlagsUpdate implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        for (Pair<CombinationConfiguration, PreProcessingIndicators> entry : ((PreProcessingData) complex.getStageData()).preProcessingIndicators) {
            TerminalTransactionQualifiers qualifiers = entry.getSecond().getTerminalTransactionQualifiers();
            if (qualifiers != null) {
                PreProcessingIndicators result = entry.getSecond();
                // With these flags, an offline-only reader sets contactless (not allowed); otherwise an
                // online cryptogram is required.
                if (result.isForced() || result.getOffline()) {
                    // When both checks apply to one result, the outcome matches a single check,
                    // since each one only sets flags to true.
                    if (qualifiers.isReaderOfflineOnly()) {
                        result.setContactless(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // floorLimitExceeded is handled the same way, independently of the previous check.
                if (result.getFloorLimitExceeded()) {
                    if (qualifiers.isReaderOfflineOnly()) {
                        result.setContactless(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // When signature is set, CVM is required.
                if (result.getSignature()) {
                    qualifiers.setCvmRequired(true);
                }
            }
        }
        complex.getStageData();
        complex.proceed();
    }
}
