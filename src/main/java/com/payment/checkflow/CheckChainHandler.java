/*
 * Assembles and runs a chain of check steps on the terminal and passes a field-set resolver along
 * with it. run always adds the optional check first and the final check last. The two extended
 * steps go between them only when the processing data has extended mode set, so the chain holds
 * either two or four steps, in a fixed order. execute casts its context to a Terminal and hands it
 * to the ProbeHandler default implementation.
 */
package com.payment.checkflow;

import com.payment.chain.Chain;
import com.payment.checks.ExtendedCheckStepHandler;
import com.payment.checks.ExtendedFollowUpStepHandler;
import com.payment.checks.FinalCheckStepHandler;
import com.s.ci.OptionalCheckStepHandler;
import com.payment.fields.FieldSet;
import com.payment.fields.FieldSetResolver;
import com.payment.flow.ChainBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

import kotlin.Unit;

public final class CheckChainHandler implements ProbeHandler {

    private final Resolver<FieldSet> resolver;

    /**
     * The resolver can be set only through this constructor; the public no-argument constructor
     * always supplies a new FieldSetResolver.
     */
    private CheckChainHandler(Resolver<FieldSet> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void execute(Chain chain, Object context) {
        // The cast throws ClassCastException if the context is not a Terminal.
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    public CheckChainHandler() {
        this(new FieldSetResolver());
    }

    @Override
    public final void run(Terminal terminal) {
        Resolver<FieldSet> resolver = this.resolver;

        ChainBuilder paymentConfig = new ChainBuilder();
        // Steps run in the order they are added, so the optional check always comes before any
        // extended step.
        paymentConfig.add(new OptionalCheckStepHandler());
        // The extended steps only run when the processing data asks for them.
        if (terminal.getProcessingData().extendedMode) {
            paymentConfig.add(new ExtendedCheckStepHandler());
            paymentConfig.add(new ExtendedFollowUpStepHandler());
        }
        paymentConfig.add(new FinalCheckStepHandler());
        Unit unit = Unit.INSTANCE;

        // The resolver is not called here; it is handed to the terminal together with the
        // assembled steps.
        terminal.runChain(resolver, paymentConfig);
    }
}
