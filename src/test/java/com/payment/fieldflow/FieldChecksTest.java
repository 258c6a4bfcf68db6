package com.payment.fieldflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.payment.checkflow.CheckChainHandler;
import com.payment.flow.ChainBuilder;
import com.payment.tlv.TlvList;
import com.s.config.OptionalChecks;
import com.s.config.OptionalTag;
import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** The PDOL's terminal fields (FieldChainHandler) and the optional check (CheckChainHandler). */
public class FieldChecksTest {
    /** The terminal's eight data objects, as a PDOL asks for them, and their values. */
    private static final String PDOL = "9F66049F02069F03069F1A025F2A029A039C019F3704";
    private static final String[][] VALUES = {{"9F66", "B6000000"}, {"9F02", "000000001500"}, {"9F03", "000000000000"},
            {"9F1A", "0250"}, {"5F2A", "0978"}, {"9A", "261214"}, {"9C", "00"}, {"9F37", "12345678"}};

    private static ProcessingData data(String pdol) {
        ProcessingData data = new ProcessingData();
        data.pdol = new TlvList(HexUtils.hexToBytes(pdol));
        for (String[] value : VALUES) {
            data.tlvs.add(new Tlv(value[0], HexUtils.hexToBytes(value[1]), 0, 0, 12, null));
        }
        return data;
    }

    /** Runs the handler, then a step that records that the chain went on; the flow's end state. */
    private static int run(ProbeHandler handler, ProcessingData data, boolean[] wentOn) {
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.start(new ChainBuilder().add(handler).add(new ProbeHandler() {
            @Override
            public void run(Terminal terminal) {
                wentOn[0] = true;
            }
        }));
        return flow.getEndState();
    }

    @Test
    public void fieldChainFillsThePdolWithTheTerminalValues() {
        ProcessingData data = data(PDOL);
        boolean[] wentOn = {false};
        assertEquals(0, run(new FieldChainHandler(), data, wentOn));
        assertTrue(wentOn[0]);
        assertEquals("B6000000000000001500000000000000025009782612140012345678", ByteUtils.toHex(data.pdol.toByteArray()));
    }

    @Test
    public void fieldChainAbortsOnAMissingFieldAWrongLengthOrNoValue() {
        // No unpredictable number in the PDOL; a 3-byte TTQ; no amount among the transaction's data.
        ProcessingData noUnpredictableNumber = data(PDOL.replace("9F3704", ""));
        ProcessingData shortQualifiers = data(PDOL.replace("9F6604", "9F6603"));
        ProcessingData noAmount = data(PDOL);
        noAmount.tlvs.removeIf(tlv -> tlv.getTag().equals("9F02"));
        for (ProcessingData data : new ProcessingData[]{noUnpredictableNumber, shortQualifiers, noAmount}) {
            boolean[] wentOn = {false};
            assertEquals(SessionState.FAILURE, run(new FieldChainHandler(), data, wentOn));
            assertEquals(false, wentOn[0]);
        }
    }

    @Test
    public void optionalCheckTakesTheCardValueThatMeetsTheCriteria() {
        ProcessingData data = data(PDOL);
        data.getTags().add("9F1A", HexUtils.hexToBytes("0826"));
        data.getTags().add("5F2A", HexUtils.hexToBytes("0826"));
        data.cardTlvs.add(new Tlv("9F1A", HexUtils.hexToBytes("0250"), 0, 0, 12, null));
        data.cardTlvs.add(new Tlv("5F2A", HexUtils.hexToBytes("0978"), 0, 0, 12, null));
        OptionalChecks.optionalTags.add(new OptionalTag("9F1A", "02.."));
        OptionalChecks.optionalTags.add(new OptionalTag("5F2A", "08.."));
        try {
            boolean[] wentOn = {false};
            assertEquals(0, run(new CheckChainHandler(), data, wentOn));
            assertTrue(wentOn[0]);
        } finally {
            OptionalChecks.optionalTags.clear();
        }
        assertEquals("0250", ByteUtils.toHex(data.getTags().findByTag("9F1A").value));
        assertEquals("0826", ByteUtils.toHex(data.getTags().findByTag("5F2A").value));
    }
}
