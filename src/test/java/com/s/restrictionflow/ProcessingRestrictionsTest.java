package com.s.restrictionflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.bits.ByteInfo;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.verification.TerminalVerificationResults;

import org.junit.Test;

import java.util.Calendar;
import java.util.Collections;

/** EMV processing restrictions (Book 3, 10.4): usage control, dates, exception file, versions set the TVR. */
public class ProcessingRestrictionsTest {
    private final ProcessingData processingData = new ProcessingData();
    private int stepsAfter;
    private TransactionFlow<Void> flow;

    private void card(String tag, int... bytes) {
        byte[] content = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            content[i] = (byte) bytes[i];
        }
        processingData.cardTlvs.add(new Tlv(tag, content, 0, content.length));
    }

    /** A domestic card (country 0840), valid 2020-01-01 to 2031-12-31, version 0002, PAN 4761... */
    private void validCard(int aucByte1) {
        card("9F07", aucByte1, 0x80);
        card("5F28", 0x08, 0x40);
        card("9F08", 0x00, 0x02);
        card("5F25", 0x20, 0x01, 0x01);
        card("5F24", 0x31, 0x12, 0x31);
        card("5A", 0x47, 0x61, 0x73, 0x90);
    }

    private TerminalVerificationResults run(TransactionType type, String terminalVersion) {
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.JUNE, 15);
        ReaderConfiguration config = new ReaderConfiguration(new TerminalConfiguration("840", null, null, null,
                terminalVersion, null, null, null, null, null), Collections.emptyList());
        TransactionData transaction = new TransactionData(type, new com.s.dp.Amount(10.0, null), null, java.util.Currency.getInstance("USD"), date.getTime());
        com.sdk.async.Subject<Object> chain = new ChainBuilder().add(new TransactionFlowStarter()).add(new ProbeHandler() {
            @Override
            public void process(FlowContext context) {
                stepsAfter++;
            }
        }).add(new ProbeHandler() {
            @Override
            public void process(FlowContext context) {
                stepsAfter += 10;
            }
        });
        flow = new TransactionFlow<>(config, transaction, processingData);
        flow.start(chain);
        return processingData.Terminal();
    }

    @Test
    public void aValidDomesticPurchaseSetsNoRestrictionBit() {
        validCard(0x29);   // valid for domestic goods, at terminals other than ATMs
        TerminalVerificationResults tvr = run(TransactionType.PURCHASE, "0002");
        assertEquals(0, tvr.toByteArray()[0]);
        assertEquals(0, tvr.toByteArray()[1]);
        assertTrue(processingData.statusInformation.As_3.isSet(ByteInfo.BitPosition.FOURTH));
        assertEquals(1, stepsAfter);
    }

    @Test
    public void restrictionsSetTheirBits() {
        validCard(0x01);   // at terminals other than ATMs, but for no goods or services
        processingData.cardTlvs.set(4, new Tlv("5F24", new byte[]{0x25, 0x01, 0x31}, 0, 3));   // expired
        processingData.exceptionFile.add(new byte[]{0x47, 0x61, 0x73, (byte) 0x90});
        TerminalVerificationResults tvr = run(TransactionType.PURCHASE, "0003");
        assertTrue(tvr.isCardOnExceptionFile());
        assertTrue(tvr.byte2.isSet(ByteInfo.BitPosition.EIGHTH));    // different versions
        assertTrue(tvr.byte2.isSet(ByteInfo.BitPosition.SEVENTH));   // expired
        assertFalse(tvr.byte2.isSet(ByteInfo.BitPosition.SIXTH));    // effective
        assertTrue(tvr.byte2.isSet(ByteInfo.BitPosition.FIFTH));     // service not allowed
    }

    @Test
    public void notYetEffectiveAndMissingRequiredTag() {
        validCard(0x29);
        processingData.cardTlvs.set(3, new Tlv("5F25", new byte[]{0x27, 0x01, 0x01}, 0, 3));
        assertTrue(run(TransactionType.REFUND, "0002").byte2.isSet(ByteInfo.BitPosition.SIXTH));

        processingData.cardTlvs.clear();
        stepsAfter = 0;
        validCard(0x29);
        processingData.cardTlvs.remove(2);   // no application version
        run(TransactionType.REFUND, "0002");
        assertEquals(SessionState.FAILURE, flow.getEndState());
        assertEquals(0, stepsAfter);
    }
}
