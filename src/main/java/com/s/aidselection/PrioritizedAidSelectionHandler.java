package com.s.aidselection;

import com.galvevik.selectionstage.ApplicationSelectionStep;
import com.s.ea.ProbeHandler;
import com.s.processing.ProcessingContext;

/**
 * Application selection by the card's PPSE (EMV Book B 3.3): galvevik's ApplicationSelectionStep sends
 * SELECT PPSE and builds the candidate list from its answer over the combinations pre-processing allowed.
 */
public final class PrioritizedAidSelectionHandler implements ProbeHandler {
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void run(ProcessingContext context) {
        new ApplicationSelectionStep().process((com.galvevik.core.ProcessingContext) context);
    }
}
