/*
 * Runs terminal action analysis as a chain of five checks through the TaaResolver held as
 * exceptionNode, in this order: CDA failure, decline flags, card expiry, online required, then
 * offline approval. Each check either settles an outcome or calls next, so a later check acts only
 * when every earlier one called next.
 */
package com.s.pipeline;

import com.s.chain.Chain;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.taa.TaaResolver;
import com.gardatia.actionanalysis.TerminalActionAnalysisData;
import com.s.db.CdaFailureCheck;
import com.s.db.DeclineFlagsCheck;
import com.s.db.OfflineApprovalCheck;
import com.s.db.OnlineCheck;
import com.s.db.OnlineRequiredCheck;

public final class PipelineStep implements ProbeHandler {
    private final Resolver<TerminalActionAnalysisData> exceptionNode;

    private PipelineStep(Resolver<TerminalActionAnalysisData> resolver) {
        exceptionNode = resolver;
    }

    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    public PipelineStep() {
        this(new TaaResolver());
    }

    @Override
    public final void process(FlowContext terminal) {
        // A new chain and new check instances are built on every call, so no check state carries
        // over between runs.
        terminal.runChain(this.exceptionNode,
                new ChainBuilder().then(new CdaFailureCheck())
                .then(new DeclineFlagsCheck()).then(new OnlineCheck())
                .then(new OnlineRequiredCheck()).then(new OfflineApprovalCheck()));
    }
}
