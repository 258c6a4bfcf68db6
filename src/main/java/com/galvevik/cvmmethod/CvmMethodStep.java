/*
 * Runs three outcome checks as one sub-chain under its own resolver: ConfirmationCodeCheck,
 * SignatureCheck and NoCvmCheck, added in that order. The confirmation code is therefore tried
 * before a signature, and no-CVM comes last. Of the three, only NoCvmCheck calls fail when its own
 * test does not pass.
 */
package com.galvevik.cvmmethod;

import com.galvevik.core.EmitterChain;
import com.galvevik.core.Probe;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.galvevik.cvmmethodcontext.CvmMethodContext;
import com.galvevik.cvmmethodcontext.CvmMethodContextResolver;
import com.galvevik.cvmoutcome.ConfirmationCodeCheck;
import com.galvevik.cvmoutcome.NoCvmCheck;
import com.galvevik.cvmoutcome.SignatureCheck;
import com.galvevik.flow.EmitterTree;
import org.jetbrains.annotations.NotNull;

public final class CvmMethodStep implements ProbeHandler {

    /**
     * The public constructor always supplies a new CvmMethodContextResolver; only the private one
     * can set another.
     */
    private final Resolver<CvmMethodContext> resolver;

    public CvmMethodStep() {
        this(new CvmMethodContextResolver());
    }

    private CvmMethodStep(@NotNull Resolver<CvmMethodContext> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void process(@NotNull Probe probe) {
        EmitterChain subtree = new EmitterChain<>()
                .add(new ConfirmationCodeCheck())
                .add(new SignatureCheck())
                .add(new NoCvmCheck());
        probe.runSubtree(this.resolver, (EmitterTree) subtree);
    }

    @Override
    public final void accept(@NotNull EmitterTree emitter, @NotNull Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
