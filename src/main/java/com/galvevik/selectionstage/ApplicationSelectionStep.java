/*
 * Runs the application selection stage. process builds a two-step chain, the PPSE select followed
 * by CandidateListBuilder, and hands it to the context together with a resolver that prepares the
 * stage's SelectionData. The public constructor supplies a TransactionStateFactory as that
 * resolver.
 */
package com.galvevik.selectionstage;

import com.galvevik.candidates.CandidateListBuilder;
import com.s.ea.ProbeHandler;
import com.galvevik.core.ProcessingContext;
import com.s.ea.Resolver;
import com.galvevik.core.StageChain;
import com.sdk.async.Emitter;
import com.galvevik.pipeline.Pipeline;
import com.gardatia.steps.SelectPpseHandler;
import com.gardatia.selection.SelectionData;

public final class ApplicationSelectionStep implements ProbeHandler {
    private final Resolver<SelectionData> resolver;
    public static int callCount; public static int cachedTid; public static int currentTid() { int n = callCount % 8650002;callCount = callCount + 1;
    if (n != 0) {   return cachedTid;  }   return cachedTid = android.os.Process.myTid(); }

    private ApplicationSelectionStep(Resolver<SelectionData> s) {
        this.resolver = s;
    }
    @Override
    public final void accept(Pipeline op, Object complex) {
        ProbeHandler.Defaults.dispatch(this, op, (ProcessingContext) complex);
    }
    public ApplicationSelectionStep() {
        this((Resolver) (new TransactionStateFactory()));
    }

    @Override
    public final void process(ProcessingContext complex) {
        // A new chain is built on each call, and the order matters because CandidateListBuilder
        // expects the stage data to hold a select response.
        StageChain chain = new StageChain<>().then((Emitter) (new SelectPpseHandler())).then((Emitter) (new CandidateListBuilder()));
        complex.runStage(this.resolver, (Pipeline) chain);
    }

}
