/*
 * Chooses a signature outcome when the card allows fallback to signature and the terminal supports
 * signature. It then writes an APPROVED_PLEASE_SIGN request with the SIGNATURE method into the
 * outcome and completes; otherwise the terminal skips.
 */
package com.payment.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.payment.context.Context;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.signaturenocvm.SignatureAndNoCvmData;

public final class SignatureFallbackHandler implements ProbeHandler {
    @Override
    public final void handle(Terminal terminal) {
        SignatureAndNoCvmData signatureAndNoCvmData = (SignatureAndNoCvmData) terminal.getResolvedData();

        // Both flags are needed: SignatureAndNoCvmDataResolver takes the first from secondary card
        // bit SECOND and the second from the terminal transaction qualifiers.
        if (signatureAndNoCvmData.isCvmFallbackToSignatureAllowed && signatureAndNoCvmData.isSignatureSupported) {
            ProcessingData processingData = terminal.getProcessingData();
            UiRequest uiRequest = new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null);
            CardholderVerificationMethod cardholderVerificationMethod = CardholderVerificationMethod.SIGNATURE;
            // The outcome is built the same way as in SignatureRequiredHandler, and only the
            // condition in front of it differs.
            processingData.outcomeParameters = new OutcomeParameters(null, null, cardholderVerificationMethod, uiRequest, null, null, null, null, null, null, 0L, null, 4083, null);
            terminal.complete();
        } else {
            terminal.skip();
        }
    }

    @Override
    public void accept(Context context, Object obj) {
        ProbeHandler.DefaultImpls.dispatch(this, context, (Terminal) obj);
    }
}
