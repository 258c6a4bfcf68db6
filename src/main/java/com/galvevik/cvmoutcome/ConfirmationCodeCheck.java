/*
 * Sets a CONFIRMATION_CODE_VERIFIED outcome and calls complete when the confirmation code was
 * performed and did not fail; any other case calls proceed and leaves outcomeParameters unchanged.
 */
package com.galvevik.cvmoutcome;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.galvevik.cvmmethodcontext.CvmMethodContext;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class ConfirmationCodeCheck implements ProbeHandler {

    @Override
    public final void process(@NotNull Probe probe) {
        CvmMethodContext context = (CvmMethodContext) probe.getContext();
        // Example: ccvPerformed true with ccvPerformedAndFailed true skips the outcome and reaches
        // proceed, the same as ccvPerformed false.
        if (context.ccvPerformed) {
            if (!context.ccvPerformedAndFailed) {
                probe.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, null, null, null, null, null, null, null, 0L, null, 4091, null);
                probe.complete();
                // Returning here keeps proceed from also being called after complete.
                return;
            }
        }
        probe.proceed();
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
