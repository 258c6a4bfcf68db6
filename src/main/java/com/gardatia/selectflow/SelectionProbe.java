/*
 * Runs the application selection checks as a nested chain over an EmvDataSet built by
 * EmvDataSetResolver. Flags are reset first, then the other checks run in a fixed order. The
 * template data and TLV presence checks can fail the chain before CryptogramRequirementStep
 * records the online cryptogram request on the outcome.
 */
package com.gardatia.selectflow;

import com.gardatia.chain.Chain;
import com.gardatia.flow.ChainBuilder;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.gardatia.flow.StepContext;
import com.gardatia.selectchecks.BuildPresenceCheck;
import com.gardatia.selectchecks.CryptogramRequirementStep;
import com.gardatia.selectchecks.FlagResetStep;
import com.gardatia.selectchecks.PostResetCheck;
import com.gardatia.selectchecks.PreTlvCheck;
import com.gardatia.selectchecks.TlvPresenceCheck;
import com.gardatia.tags.EmvDataSet;
import com.gardatia.selectdata.EmvDataSetResolver;

public final class SelectionProbe implements ProbeHandler {
    private final Resolver<EmvDataSet> resolver;

    private SelectionProbe(Resolver<EmvDataSet> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    /**
     * The public constructor supplies a new EmvDataSetResolver. The private constructor only
     * stores the resolver it is given.
     */
    public SelectionProbe() {
        this(new EmvDataSetResolver());
    }

    @Override
    public final void execute(StepContext context) {
        Resolver resolver = this.resolver;
        ChainBuilder builder = new ChainBuilder();
        context.runChain(resolver, (Chain) builder.add(new FlagResetStep())
                .add(new PostResetCheck())
                .add(new BuildPresenceCheck())
                .add(new PreTlvCheck())
                .add(new TlvPresenceCheck())
                .add(new CryptogramRequirementStep()));
    }
}
