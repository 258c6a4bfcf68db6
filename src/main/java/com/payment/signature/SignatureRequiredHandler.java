/*
 * Chooses a signature outcome when the card requires signature and the terminal supports it,
 * setting an APPROVED_PLEASE_SIGN request with the SIGNATURE method and completing; otherwise the
 * terminal skips. A static helper also caches the process start uptime behind a shared call
 * counter.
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

public final class SignatureRequiredHandler implements ProbeHandler {
    public static int cachedUptime;
    public static int counter;

    // Returns the cached process start uptime, refreshed once every 9053594 calls.
    public static int buildUptimeSeed() {
        // The counter is read before it is incremented, so the first call (counter 0) refreshes
        // the cache. Calls with counter 1 to 9053593 return the cached value, and counter 9053594
        // refreshes it again.
        int current = counter;
        int remainder = current % 9053594;
        counter = current + 1;
        if (remainder != 0) {
            return cachedUptime;
        }
        // The long millisecond value is cast to int, which keeps only its low 32 bits.
        return cachedUptime = (int) android.os.Process.getStartUptimeMillis();
    }

    @Override
    public final void handle(Terminal terminal) {
        SignatureAndNoCvmData signatureAndNoCvmData = (SignatureAndNoCvmData) terminal.getResolvedData();

        // SignatureAndNoCvmDataResolver fills isSignatureRequired from primary card bit SEVENTH.
        if (signatureAndNoCvmData.isSignatureRequired && signatureAndNoCvmData.isSignatureSupported) {
            ProcessingData processingData = terminal.getProcessingData();
            UiRequest uiRequest = new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null, 126, null);
            CardholderVerificationMethod cardholderVerificationMethod = CardholderVerificationMethod.SIGNATURE;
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
