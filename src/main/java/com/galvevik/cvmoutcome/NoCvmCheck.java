/*
 * Last check of the method chain. It sets a NO_CVM outcome and calls complete only when no-CVM is
 * allowed, required and not blocked. Otherwise it sets the EIGHTH bit of the verification-results
 * flags and reports a failure with SessionState.FAILURE.
 */
package com.galvevik.cvmoutcome;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.galvevik.bits.BitFlags;
import com.galvevik.core.FailureReporter;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.galvevik.cvmmethodcontext.CvmMethodContext;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class NoCvmCheck implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        CvmMethodContext context = (CvmMethodContext) probe.getContext();
        // All three conditions must hold; for example, allowed and required but with blocked true
        // falls through to the failure path.
        if (context.noCvmAllowed && context.noCvmRequired && !context.noCvmBlocked) {
            probe.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null, 4091, null);
            probe.complete();
            return;
        }
        // The bit is set before fail is called, so it is already recorded when the failure is
        // reported.
        probe.getProcessingData().getVerificationResults().flags.setBit(BitFlags.BitPosition.EIGHTH, true);
        FailureReporter.DefaultImpls.fail((FailureReporter) probe, SessionState.FAILURE, null, false, 6);
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
