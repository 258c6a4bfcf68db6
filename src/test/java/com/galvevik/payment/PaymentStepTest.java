package com.galvevik.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvevik.core.EmitterChain;
import com.payment.cvm.CardQualifiers;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Collections;

/** The kernel's CVM step: whether a CVM is needed, then the CD-CVM branch or its fallback. */
public class PaymentStepTest {
    private static TransactionFlow<Void> pay(String ctq, String ttq) {
        TerminalConfiguration terminal = new TerminalConfiguration("0250", new TerminalCapabilitiesQualifiers("E008C8"),
                null, null, null, null, null, null, null, null);
        ProcessingData data = new ProcessingData();
        data.cvmData = ctq == null ? null : new CardQualifiers(com.s.dt.HexUtils.hexToBytes(ctq));
        data.terminalTransactionQualifiers = new TerminalTransactionQualifiers(ttq);
        TransactionFlow<Void> flow = new TransactionFlow<>(new ReaderConfiguration(terminal, Collections.emptyList()), null, data);
        flow.start(new EmitterChain<>().add(new PaymentStep()));
        return flow;
    }

    private static CardholderVerificationMethod cvm(TransactionFlow<Void> flow) {
        return flow.getProcessingData().outcomeParameters.getCvm();
    }

    @Test
    public void consumerDeviceCvmIsTheConfirmationCode() {
        // TTQ byte 2 b7: CVM required; byte 3 b7: CD-CVM supported. CTQ byte 2 b8: CD-CVM performed.
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, cvm(pay("0080", "20404000")));
    }

    @Test
    public void withoutConsumerDeviceCvmSignatureThenNoCvm() {
        // The card asks for a signature (CTQ byte 1 b7), the reader takes one (TTQ byte 1 b2).
        assertEquals(CardholderVerificationMethod.SIGNATURE, cvm(pay("4000", "22400000")));
        // CVM required by the reader, no CD-CVM, no signature: No CVM, which the card allows (CTQ byte 2 b1).
        assertEquals(CardholderVerificationMethod.NO_CVM, cvm(pay("0001", "20400000")));
        // Nor that: the CVM fails and the TVR records it.
        TransactionFlow<Void> failed = pay("0000", "20400000");
        assertEquals(SessionState.FAILURE, failed.getEndState());
    }

    @Test
    public void noCvmNeededOrNoCvmData() {
        TransactionFlow<Void> none = pay("0000", "20000000");
        assertNull(none.getProcessingData().outcomeParameters);
        assertTrue(!none.isEnded() || none.getEndState() != SessionState.FAILURE);
        assertEquals(SessionState.FAILURE, pay(null, "20400000").getEndState());
    }
}
