package com.s.aidselection;

import com.galvevik.core.StageChain;
import com.galvevik.selectionstage.TransactionStateFactory;
import com.gardatia.steps.SelectPpseHandler;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

/**
 * Application selection by the card's PPSE (EMV Book B 3.3): SELECT PPSE over the combinations that
 * pre-processing allowed. The candidate list from its answer is galvevik's ApplicationSelectionStep,
 * which is not in the build yet.
 */
public final class PrioritizedAidSelectionHandler implements ProbeHandler {
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void run(ProcessingContext context) {
        new com.galvevik.selectionstage.ApplicationSelectionStep().process((com.galvevik.core.ProcessingContext) context);
    }
}
