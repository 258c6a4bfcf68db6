/*
 * Sets a SIGNATURE outcome and calls complete when the context shows a signature that is both
 * requested and supported; otherwise it calls proceed and writes nothing. It also keeps a static,
 * counter-based cache of the runtime's maximum memory.
 */
package com.galvevik.cvmoutcome;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.galvevik.cvmmethodcontext.CvmMethodContext;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class SignatureCheck implements ProbeHandler {
    public static int memoryCalls;
    public static int maxMemory;

    @Override
    public final void process(@NotNull Probe probe) {
        CvmMethodContext context = (CvmMethodContext) probe.getContext();
        // Either flag being false is enough to pass on; for example, requested true with supported
        // false calls proceed.
        if (!context.signatureRequested || !context.signatureSupported) {
            probe.proceed();
            return;
        }
        probe.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE, null, null, null, null, null, null, null, 0L, null, 4091, null);
        probe.complete();
    }

    // refreshes the cached maximum memory once every 5422989 calls
    public static int cachedMaxMemory() {
        int calls = memoryCalls;
        // Calls with memoryCalls at 0, 5422989, 10845978 and so on have remainder 0 and read
        // Runtime.maxMemory again; all others return the stored value.
        int remainder = calls % 5422989;
        memoryCalls = calls + 1;
        if (remainder != 0) {
            return maxMemory;
        }
        return maxMemory = (int) Runtime.getRuntime().maxMemory();
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
