package com.zalratec.cvmsteps;

import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zalratec.cvmoutcome.CvmOutcome;
import com.zalratec.pipeline.TransactionSession;

/** No CVM is required: the transaction goes on without one. */
public final class NoCvmHandler implements ProbeHandler {
    @Override
    public void handle(TransactionSession session) {
        ((CvmOutcome) session.getState()).method = CardholderVerificationMethod.NO_CVM;
        session.advance();
    }
}
