/*
 * Runs a fixed two-step chain on the terminal: the field copy step, then its follow-up step. A
 * FieldSetResolver is passed with the chain, and FieldCopyHandler reads its state as a FieldSet.
 * execute casts its context to a Terminal and defers to the ProbeHandler default implementation.
 */
package com.payment.fieldflow;

import com.payment.chain.Chain;
import com.payment.fields.FieldSet;
import com.payment.fields.FieldSetResolver;
import com.payment.fieldsteps.FieldCopyHandler;
import com.payment.fieldsteps.FieldFollowUpHandler;
import com.payment.flow.ChainBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

public final class FieldChainHandler implements ProbeHandler {

    private final Resolver<FieldSet> resolver;

    private FieldChainHandler(Resolver<FieldSet> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    public FieldChainHandler() {
        // Only this public constructor is reachable from outside, so the resolver is always a new
        // FieldSetResolver.
        this(new FieldSetResolver());
    }


    @Override
    public final void run(Terminal terminal) {
        Resolver<FieldSet> resolver = this.resolver;
        ChainBuilder paymentConfig = new ChainBuilder();
        // The copy step is added first, so the follow-up step always runs after the copy.
        paymentConfig.add(new FieldCopyHandler());
        paymentConfig.add(new FieldFollowUpHandler());

        terminal.runChain(resolver, paymentConfig);
    }

}
