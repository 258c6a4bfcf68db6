/*
 * Decides whether the card goes through the full offline data authentication sub-pipeline or
 * straight to the cryptogram check. With no AAC requested and the context's ODA flag clear, the
 * ODA pipeline runs unless the card supports ODA for online authorisation, an ARQC is requested
 * and no accessories are present. Every other case falls through. There, a missing GPO response
 * ends the session, and otherwise CryptogramCheckHandler runs with the processing data as its step
 * data. The static nextPid caches the process id on a counter.
 */
package com.gardatia.oda;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.gardatia.afl.ApplicationFileLocatorLengthCheck;
import com.gardatia.cardresolve.CardDataResolver;
import com.gardatia.checks.DataCheckStep;
import com.gardatia.checks.RecordCheckStep;
import com.gardatia.cryptogram.CryptogramCheckHandler;
import com.gardatia.cryptogram.SignedDynamicAppDataStep;
import com.gardatia.flow.Outcomes;
import com.gardatia.flow.PipelineBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.gardatia.flow.ValueResolver;
import com.gardatia.lengthcheck.TlvLengthCheck;
import com.gardatia.pipeline.Pipeline;
import com.gardatia.txcontext.TransactionContext;
import com.gardatia.verify.VerificationStep;

import kotlin.ranges.IntRange;

public final class OdaCheckHandler implements ProbeHandler {
    public static int counter;
    public static int cachedPid;
    /**
     * IntRange is inclusive at both ends, so this range holds only 8; it is passed to the length
     * check on the application cryptogram.
     */
    private final IntRange range = new IntRange(8, 8);

    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        Object[] args = new Object[1];
        boolean processingFlag = terminal.getProcessingData().requestedCryptogram.isAac;
        boolean contextFlag = ((TransactionContext) terminal.getStepData()).odaFlag;
        args[0] = processingFlag;
        Boolean boxedContextFlag = contextFlag;
        (new Object[1])[0] = boxedContextFlag;
        // Requesting an AAC or having the context's ODA flag set skips the ODA pipeline entirely.
        if (!processingFlag && !contextFlag) {
            Object[] args2 = new Object[1];
            boolean odaForOnlineAuthorisationSupported = ((TransactionContext) terminal.getStepData()).oda.isOdaForOnlineAuthorisationSupported();
            args2[0] = odaForOnlineAuthorisationSupported;
            Object[] args3 = new Object[1];
            boolean secondFlag = terminal.getProcessingData().requestedCryptogram.isArqc;
            args3[0] = secondFlag;
            byte[] accessories = terminal.getProcessingData().accessories();
            boolean hasAccessories = accessories != null;
            (new Object[1])[0] = hasAccessories;
            // Example: ODA supported, ARQC requested and accessories null makes all three terms
            // false, so execution moves to the cryptogram branch; non-null accessories alone bring
            // it back here.
            if (!odaForOnlineAuthorisationSupported || !secondFlag || accessories != null) {
                // The length check on the cryptogram runs first and the AFL length check runs
                // last.
                terminal.run((Resolver) new CardDataResolver(), (Pipeline) new PipelineBuilder().then(new TlvLengthCheck(EmvTag.APPLICATION_CRYPTOGRAM, this.range)).then(new SignedDynamicAppDataStep()).then(new RecordCheckStep()).then(new DataCheckStep()).then(new VerificationStep()).then(new ApplicationFileLocatorLengthCheck()));
                // Without this return, a second pipeline for the cryptogram check would also be
                // started.
                return;
            }
        }
        if (terminal.getProcessingData().gpoResponse == null) {
            Outcomes.Defaults.end((Outcomes) terminal, 0, null, false, 7);
            return;
        }
        // ValueResolver hands over the processing data itself, which is the type
        // CryptogramCheckHandler casts its step data to.
        terminal.run((Resolver) new ValueResolver(terminal.getProcessingData()), (Pipeline) new PipelineBuilder().then(new CryptogramCheckHandler()));
    }

    // Refreshes the cached process id once every 7214492 calls.
    public static int nextPid() {
        int count = counter;
        // Counter 0 refreshes, 1 through 7214491 return the cache, and 7214492 refreshes again.
        int remainder = count % 7214492;
        counter = count + 1;
        if (remainder != 0) {
            return cachedPid;
        }
        // The process id stays the same for the life of the process, so each refresh stores the
        // same value.
        return cachedPid = android.os.Process.myPid();
    }
}
