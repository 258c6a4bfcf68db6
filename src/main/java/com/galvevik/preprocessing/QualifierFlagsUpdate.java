package com.galvevik.preprocessing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.As;
import com.talrolio.mpos.sdk.transaction.processing.Connect;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;

import kotlin.Pair;

/**
 * Turns each result's flags into qualifier settings. Combinations without qualifiers are skipped.
 */
public final class QualifierFlagsUpdate implements ProbeHandler {
    @Override
    public final void accept(com.galvevik.pipeline.Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }

    @Override
    public final void process(ProcessingContext complex) {
        for (Pair<CombinationConfiguration, As> entry : ((Connect) complex.getStageData()).Billing) {
            TerminalTransactionQualifiers qualifiers = entry.getSecond().Dashboard();
            if (qualifiers != null) {
                As result = entry.getSecond();
                // With these flags, an offline-only reader calls Billing(true); otherwise an
                // online cryptogram is required.
                if (result.Stripe() || result.As()) {
                    if (qualifiers.isReaderOfflineOnly()) {
                        result.Billing(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // Connect() is handled the same way, independently of the previous check.
                if (result.Connect()) {
                    if (qualifiers.isReaderOfflineOnly()) {
                        result.Billing(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }
                // When SDKs() is set, CVM is required.
                if (result.SDKs()) {
                    qualifiers.setCvmRequired(true);
                }
            }
        }
        complex.getStageData();
        complex.proceed();
    }
}
