package com.s.cachecheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.payment.tlv.TlvList;
import com.s.dy.DefaultTearingRecoveryLog;
import com.s.dy.TearingRecoveryRecord;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

/** Tearing recovery: the record of a torn transaction on the same card refills the PDOL values. */
public class CacheCheckTest {
    private static final byte[] PDOL = {(byte) 0x9F, 0x66, 4, (byte) 0x9F, 0x37, 4};
    private boolean nextStepReached;

    private ProcessingData tap(String aid, DefaultTearingRecoveryLog log) {
        ProcessingData data = new ProcessingData();
        data.tearingRecoveryEnabled = true;
        data.candidateList.current = new Candidate(aid, aid, "06", new Tlv("87", null, 0, 0), false, new Tlv("9F29", null, 0, 0),
                false, false, false, true, List.of());
        data.cardTlvs.add(new Tlv("9F7E", new byte[]{1, 2}, 0, 2));
        data.cardTlvs.add(new Tlv("9F7F", new byte[]{1}, 0, 1));
        data.pdol = new TlvList(PDOL);
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCache(log);
        flow.start(new ChainBuilder().add(new CacheCheck()).add(new ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                nextStepReached = true;
            }
        }));
        return data;
    }

    /** The log of a transaction torn on the card A0000001523010 after its PDOL values were sent. */
    private static DefaultTearingRecoveryLog tornLog() {
        TlvList sent = new TlvList(PDOL);
        sent.findByTag("9F66").setValue(new byte[]{0x36, 0, 0x40, 0});
        sent.findByTag("9F37").setValue(new byte[]{1, 2, 3, 4});
        TearingRecoveryRecord.Builder builder = new TearingRecoveryRecord.Builder(sent, 1);
        builder.setAid("A0000001523010");
        builder.getFeatureDescriptor().setContent(new byte[]{1, 2});
        builder.getFeatureVersion().setContent(new byte[]{1});
        DefaultTearingRecoveryLog log = new DefaultTearingRecoveryLog();
        log.load(builder.build());
        return log;
    }

    @Test
    public void theSameCardGetsThePdolValuesOfTheTornTransaction() {
        ProcessingData data = tap("A0000001523010", tornLog());

        assertArrayEquals(new byte[]{1, 2, 3, 4}, data.pdol.findByTag("9F37").getValue());
        assertArrayEquals(new byte[]{0x36, 0, 0x40, 0}, data.pdol.findByTag("9F66").getValue());
        assertTrue(data.sessionRestored);
        assertTrue(nextStepReached);
    }

    @Test
    public void anotherCardDropsTheLog() {
        DefaultTearingRecoveryLog log = tornLog();
        ProcessingData data = tap("A0000001524010", log);

        assertNull(data.pdol.findByTag("9F37").getValue());
        assertFalse(data.sessionRestored);
        assertTrue(log.getStore().entries.isEmpty());
        assertTrue(nextStepReached);
    }
}
