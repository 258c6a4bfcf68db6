/*
 * Runs the card restriction checks as one nested chain. process builds six handlers in a fixed
 * order and passes them to runNested with a resolver that supplies the RestrictionContext those
 * handlers read. The public constructor always uses ContextFactory, while the private one accepts
 * any resolver.
 */
package com.s.restrictionflow;

import com.s.chain.HandlerChain;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.restrictionchecks.ApplicationVersionCheck;
import com.s.restrictionchecks.BlacklistCheck;
import com.s.restrictionchecks.EffectiveDateCheck;
import com.s.restrictionchecks.ProcessingDateCheck;
import com.s.restrictionchecks.RequiredTagsCheck;
import com.s.restrictionchecks.UsageControlCheck;
import com.s.restrictioncontext.ContextFactory;
import com.s.restrictioncontext.RestrictionContext;

public final class TransactionFlowStarter implements ProbeHandler {

    private final Resolver<RestrictionContext> contextFactory;

    private TransactionFlowStarter(Resolver<RestrictionContext> contextFactory) {
        this.contextFactory = contextFactory;
    }

    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    public TransactionFlowStarter() {
        this(new ContextFactory());
    }

    @Override
    public void process(FlowContext data) {
        // Order matters: UsageControlCheck comes first, RequiredTagsCheck runs before the version
        // and effective-date checks, and EffectiveDateCheck, which fails when its record is
        // missing, comes last. A new chain is built on each call.
        HandlerChain probeHandler = new ChainBuilder()
                .add(new UsageControlCheck())
                .add(new ProcessingDateCheck())
                .add(new BlacklistCheck())
                .add(new RequiredTagsCheck())
                .add(new ApplicationVersionCheck())
                .add(new EffectiveDateCheck());

        data.runNested(this.contextFactory, probeHandler);
    }
}
