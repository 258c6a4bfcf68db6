package com.s.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardatia.cryptogram.RequestedCryptogram;
import com.gardatia.flow.PipelineBuilder;
import com.payment.cvm.CardQualifiers;
import com.s.bytes.ByteInfo;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** Terminal action analysis: the com.s.db checks over the cryptogram, the TVR and the card's options. */
public class PipelineStepTest {
    private static final byte ONLINE_IF_CDA_FAILED = 0x40;
    private static final byte SWITCH_IF_ODA_FAILED = 0x20;
    private static final byte PID_LIMIT = 0x10;
    private static final byte DECLINE_IF_EXPIRED = 0x04;
    private static final byte ONLINE_IF_EXPIRED = 0x08;

    /** cryptogram: 'A' AAC, 'T' TC, 'Q' ARQC; tvr1/tvr2: the first two TVR bytes. */
    private static TransactionFlow<Void> analyse(char cryptogram, int tvr1, int tvr2, byte options) {
        ProcessingData data = new ProcessingData();
        data.requestedCryptogram = new RequestedCryptogram(cryptogram == 'A', cryptogram == 'T', cryptogram == 'Q');
        data.cardQualifiers = new CardQualifiers(new byte[] {0, options});
        for (ByteInfo.BitPosition bit : ByteInfo.BitPosition.values()) {
            data.verificationResults.byte1.set(bit, (tvr1 & 1 << bit.ordinal()) != 0);
            data.verificationResults.byte2.set(bit, (tvr2 & 1 << bit.ordinal()) != 0);
        }
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.start(new PipelineBuilder().then(new PipelineStep()));
        return flow;
    }

    @Test
    public void tcApprovesOnlyAfterGoodOfflineDataAuthentication() {
        assertEquals(OutcomeType.APPROVED, analyse('T', 0, 0, (byte) 0).getOutcomeType());
        // ODA not performed (TVR byte 1 b8), ICC data missing (b6), CDA failed (b3): each declines.
        assertEquals(OutcomeType.DECLINED, analyse('T', 0x80, 0, (byte) 0).getOutcomeType());
        assertEquals(OutcomeType.DECLINED, analyse('T', 0x20, 0, (byte) 0).getOutcomeType());
        assertEquals(OutcomeType.DECLINED, analyse('T', 0x04, 0, (byte) 0).getOutcomeType());
        // A card on the exception file (TVR byte 1 b5) declines before offline approval is weighed.
        assertEquals(OutcomeType.DECLINED, analyse('T', 0x10, 0, (byte) 0).getOutcomeType());
    }

    @Test
    public void failedCdaOnArqcTerminatesOrGoesOnline() {
        TransactionFlow<Void> terminated = analyse('Q', 0x04, 0, (byte) (SWITCH_IF_ODA_FAILED | ONLINE_IF_CDA_FAILED));
        assertTrue(terminated.isEnded());
        assertNull(terminated.getOutcomeType());
        assertEquals(OutcomeType.ONLINE_REQUEST, analyse('Q', 0x04, 0, ONLINE_IF_CDA_FAILED).getOutcomeType());
        // Neither option: the decline flags decide; the exception file (TVR byte 1 b5) declines.
        assertEquals(OutcomeType.DECLINED, analyse('Q', 0x14, 0, (byte) 0).getOutcomeType());
    }

    @Test
    public void declineFlagsExpiryAndPidLimit() {
        assertEquals(OutcomeType.DECLINED, analyse('A', 0, 0, ONLINE_IF_EXPIRED).getOutcomeType());
        // Requested service not allowed: TVR byte 2 b5.
        assertEquals(OutcomeType.DECLINED, analyse('Q', 0, 0x10, (byte) 0).getOutcomeType());
        // Expired application (TVR byte 2 b7): decline wins over going online.
        assertEquals(OutcomeType.DECLINED, analyse('Q', 0, 0x40, (byte) (DECLINE_IF_EXPIRED | ONLINE_IF_EXPIRED)).getOutcomeType());
        assertEquals(OutcomeType.ONLINE_REQUEST, analyse('Q', 0, 0x40, ONLINE_IF_EXPIRED).getOutcomeType());
        assertEquals(OutcomeType.ONLINE_REQUEST, analyse('Q', 0, 0, PID_LIMIT).getOutcomeType());
        // No check decides: the analysis hands on and the flow goes on.
        TransactionFlow<Void> open = analyse('Q', 0, 0x40, (byte) 0);
        assertNull(open.getOutcomeType());
        assertFalse(open.isEnded());
    }
}
