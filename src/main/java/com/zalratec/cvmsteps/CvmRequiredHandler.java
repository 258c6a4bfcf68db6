package com.zalratec.cvmsteps;

import com.payment.cvm.CardQualifiers;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zalratec.cvmoutcome.CvmOutcome;
import com.zalratec.pipeline.TransactionSession;

/**
 * A CVM is required and online PIN is not supported: a consumer device CVM the card performed
 * (CTQ byte 2, b8) where the reader supports it, else signature where the reader supports it,
 * else none could be performed.
 */
public final class CvmRequiredHandler implements ProbeHandler {
    @Override
    public void handle(TransactionSession session) {
        CvmOutcome outcome = (CvmOutcome) session.getState();
        CardQualifiers card = outcome.cardQualifiers;
        TerminalTransactionQualifiers reader = outcome.state.transactionQualifiers;
        if (card.isSecondaryEighth() && reader.isConsumerDeviceCvmSupported()) {
            outcome.method = CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED;
        } else if (reader.isSignatureSupported()) {
            outcome.method = CardholderVerificationMethod.SIGNATURE;
        } else {
            outcome.method = CardholderVerificationMethod.N_A;
        }
        session.advance();
    }
}
