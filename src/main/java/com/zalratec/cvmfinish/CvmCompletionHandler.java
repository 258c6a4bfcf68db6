package com.zalratec.cvmfinish;

import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.zalratec.cvmoutcome.CvmOutcome;
import com.zalratec.pipeline.TransactionSession;

/** Ends the CVM chain: the method chosen goes into the outcome parameters. */
public final class CvmCompletionHandler implements ProbeHandler {
    @Override
    public void handle(TransactionSession session) {
        session.getProcessingData().outcomeParameters = new OutcomeParameters(null, null,
                ((CvmOutcome) session.getState()).method, null, null, null, null, null, null, null, 0L, null);
        session.complete();
    }
}
