/*
 * Decides the no-CVM outcome: when the resolved SignatureAndNoCvmData allows fallback to no CVM
 * and the terminal needs no CVM, it records a NO_CVM outcome and completes, and otherwise it hands
 * on.
 */
package com.payment.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.payment.context.Context;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.signaturenocvm.SignatureAndNoCvmData;

public final class NoCvmHandler implements ProbeHandler {
    @Override
    public final void handle(Terminal terminal) {
        // The resolved data must be a SignatureAndNoCvmData, or this cast throws
        // ClassCastException.
        SignatureAndNoCvmData signatureAndNoCvmData = (SignatureAndNoCvmData) terminal.getResolvedData();

        if (signatureAndNoCvmData.cvmFallbackToNoCvmAllowed && signatureAndNoCvmData.isNoCvmRequired) {
            terminal.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null, 4091, null);
            terminal.complete();
        } else {
            // When the condition fails, this handler calls proceed, while the two signature
            // handlers call skip.
            terminal.proceed();
        }
    }

    @Override
    public void accept(Context context, Object obj) {
        ProbeHandler.DefaultImpls.dispatch(this, context, (Terminal) obj);
    }
}
