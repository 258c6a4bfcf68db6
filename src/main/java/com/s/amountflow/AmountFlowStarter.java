/*
 * Runs the amount checks as a nested step of the surrounding flow. process builds a three-handler
 * chain and hands it to runNested along with an AmountContextFactory, from which the nested run
 * gets its context.
 */
package com.s.amountflow;

import com.s.cw.AmountCheck;
import com.s.amountchecks.AmountPostcheck;
import com.s.amountchecks.AmountPrecheck;
import com.s.chain.HandlerChain;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;

public final class AmountFlowStarter implements ProbeHandler {

    /**
     * Held for the object's lifetime and passed to every nested run; the public constructor
     * supplies a new AmountContextFactory.
     */
    private final AmountContextFactory context;

    private AmountFlowStarter(AmountContextFactory context) {
        this.context = context;
    }

    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    public AmountFlowStarter() {
        this(new AmountContextFactory());
    }

    @Override
    public void process(FlowContext data) {
        // Handlers are added in this order (precheck, check, postcheck), and a new chain is built
        // on each call.
        data.runNested(this.context, (HandlerChain) new ChainBuilder()
                .add(new AmountPrecheck())
                .add(new AmountCheck())
                .add(new AmountPostcheck())
        );
    }
}
