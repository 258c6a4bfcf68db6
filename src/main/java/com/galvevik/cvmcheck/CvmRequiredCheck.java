/*
 * Decides from a CvmContext whether cardholder verification work goes on. A required CVM, or
 * either flag being set, leads to finish, which updates cvmState and then calls proceed. With none
 * of these, it calls complete and leaves cvmState untouched.
 */
package com.galvevik.cvmcheck;

import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.galvevik.cvmcontext.CvmContext;
import com.galvevik.cvmcontext.CvmFlags;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

import java.util.Random;

public final class CvmRequiredCheck implements ProbeHandler {

    public static int seedCalls;
    public static int seed;

    @Override
    public final void process(@NotNull Probe probe) {
        boolean cvmRequired = ((CvmContext) probe.getContext()).cvmRequirements.isCvmRequired();
        if (cvmRequired) {
            finish(probe);
        } else {
            CvmFlags flags = ((CvmContext) probe.getContext()).flags;
            // Both flag tests must be false to complete; for example, primary flag false with
            // primary-seventh true still goes to finish.
            if (!flags.isPrimaryFlagSet() && !flags.isPrimarySeventh()) {
                probe.complete();
            } else {
                finish(probe);
            }
        }
    }

    private static void finish(Probe<CvmContext> probe) {
        probe.getContext().cvmState.update();
        probe.proceed();
    }

    // refreshes the cached random value once every 9775405 calls
    public static int nextSeed() {
        int calls = seedCalls;
        // With seedCalls at 0 the remainder is 0, so the first call draws a new value; counts 1
        // through 9775404 return the stored seed.
        int remainder = calls % 9775405;
        seedCalls = calls + 1;
        if (remainder != 0) {
            return seed;
        }
        return seed = new Random().nextInt();
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
