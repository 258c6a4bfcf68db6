/*
 * Starts the cryptogram checks when the processing data's field a is present, running a
 * sub-pipeline over card data from CardDataResolver. Without it, the session is ended at once. The
 * static nextValue is separate from this flow and keeps a counter-driven cache of free memory.
 */
package com.gardatia.cryptogram;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.afl.ApplicationFileLocatorLengthCheck;
import com.gardatia.cardresolve.CardDataResolver;
import com.gardatia.checks.RecordCheckStep;
import com.gardatia.flow.Outcomes;
import com.gardatia.flow.PipelineBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.gardatia.pipeline.Pipeline;

public final class CryptogramCheckHandler implements ProbeHandler {
    /**
     * Static, so the cache and the counter below are shared by every caller of nextValue.
     */
    public static int cachedMemory;
    public static int counter;

    @Override
    public final void accept(Pipeline pipeline, Object obj) {
        ProbeHandler.Dispatch.dispatch(this, pipeline, (Terminal) obj);
    }

    @Override
    public final void execute(Terminal terminal) {
        if (((ProcessingData) terminal.getStepData()).a != null) {
            // The steps run in the order added; the cryptogram presence step moves on to
            // RecordCheckStep only through terminal.next() when its tag is valid.
            terminal.run((Resolver) new CardDataResolver(), (Pipeline) new PipelineBuilder().then(new ApplicationFileLocatorLengthCheck()).then(new IsApplicationCryptogramPresentStep()).then(new RecordCheckStep()));
        } else {
            // This is the same end call, with mask 7, that GpoErrorCheck and OdaCheckHandler make
            // when their input is missing.
            Outcomes.Defaults.end((Outcomes) terminal, 0, null, false, 7);
        }
    }

    // Refreshes the cached free-memory value once every 7851908 calls.
    public static int nextValue() {
        int count = counter;
        // The counter starts at 0, so the first call refreshes; calls with counter 1 to 7851907
        // return the cache, and counter 7851908 refreshes again.
        int remainder = count % 7851908;
        counter = count + 1;
        if (remainder != 0) {
            return cachedMemory;
        }
        // freeMemory returns a long, and the cast keeps only its low 32 bits.
        return cachedMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
