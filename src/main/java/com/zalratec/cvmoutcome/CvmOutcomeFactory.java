package com.zalratec.cvmoutcome;

import com.s.ea.Resolver;
import com.s.ea.TransactionFlow;
import com.zalratec.cvmstate.CvmState;

/** Starts the CVM chain's data from the selection's state and the card's CTQ. */
public final class CvmOutcomeFactory implements Resolver<CvmOutcome> {
    @Override
    public CvmOutcome resolve(TransactionFlow<CvmOutcome> flow) {
        Object state = flow.getState();
        return new CvmOutcome((CvmState) state, flow.getProcessingData().cardQualifiers);
    }
}
