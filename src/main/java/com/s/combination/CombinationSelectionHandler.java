package com.s.combination;

import com.s.chain.ProcessingContext;
import com.s.chain.ProcessingFailure;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build;

/**
 * Final combination selection (EMV Book B 3.3.3): the next candidate of the priority-ordered list; the
 * list's iterator stays on it, so a Select Next goes on after the candidate tried. None left: fails.
 */
public final class CombinationSelectionHandler implements ProbeHandler {
    @Override
    public void handle(ProcessingContext context) {
        Build candidates = context.getProcessingData().SaaS;
        if (candidates.Connect == null) {
            candidates.Connect = candidates.Build_3.listIterator();
        }
        candidates.As_3 = candidates.Connect.hasNext() ? candidates.Connect.next() : null;
        if (candidates.As_3 == null) {
            ProcessingFailure.DefaultImpls.fail((ProcessingFailure) context, 0, null, false, 7);
        } else {
            context.proceed();
        }
    }
}
