/*
 * Guards the CVM stage. With no cvmData it reports a failure and runs nothing further. With
 * cvmData it runs CvmRequiredCheck and then CvmFollowUpStep as a sub-chain under a
 * Resolver<CvmContext>, matching the CvmContext cast inside CvmRequiredCheck.
 */
package com.galvevik.payment;

import com.galvevik.core.EmitterChain;
import com.galvevik.core.FailureReporter;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.galvevik.cvmcheck.CvmRequiredCheck;
import com.galvevik.cvmcontext.CvmContext;
import com.galvevik.cvmcontext.CvmContextResolver;
import com.galvevik.cvmfollowup.CvmFollowUpStep;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class PaymentStep implements ProbeHandler {

    /**
     * Held per instance; the public constructor always builds a new CvmContextResolver.
     */
    private final Resolver<CvmContext> resolver;

    public PaymentStep() {
        this(new CvmContextResolver());
    }

    private PaymentStep(@NotNull Resolver<CvmContext> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void process(@NotNull Probe probe) {
        if (probe.getProcessingData().cvmData == null) {
            // the last argument is the Kotlin default-argument mask
            FailureReporter.DefaultImpls.fail((FailureReporter) probe, 0, null, false, 7);
        }
        else {
            EmitterChain subtree = new EmitterChain<>()
                    .add(new CvmRequiredCheck())
                    .add(new CvmFollowUpStep());
            probe.runSubtree(this.resolver, (EmitterTree) subtree);
        }
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
