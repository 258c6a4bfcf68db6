package com.zalratec.cvmoutcome;

import com.payment.cvm.CardQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zalratec.cvmstate.CvmState;

/** The data of the CVM chain: the selection's state, the card's CTQ and the method chosen. */
public final class CvmOutcome {
    public final CvmState state;
    public final CardQualifiers cardQualifiers;
    public CardholderVerificationMethod method;

    public CvmOutcome(CvmState state, CardQualifiers cardQualifiers) {
        this.state = state;
        this.cardQualifiers = cardQualifiers;
    }
}
