package com.s.afl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.s.readrecord.AflData;
import com.s.readrecord.ReadRecordParameter;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** The AFL becomes the plan of record reads; the card's TLVs must not repeat a tag. */
public class ApplicationFileLocatorCheckTest {
    private final ProcessingData processingData = new ProcessingData();
    private final TransactionFlow<Void> flow = new TransactionFlow<>(null, null, processingData);
    private boolean afterReading;

    /** Runs the AFL check and the duplicate-tag check over the data, then a step that marks the reading done. */
    private void read(AflData data) {
        com.sdk.async.Subject<Object> outer = new ChainBuilder().add(new ProbeHandler() {
            @Override
            public void process(FlowContext context) {
                context.runChain(new Resolver<AflData>() {
                    @Override
                    public AflData resolve(FlowContext<?> ignored) {
                        return data;
                    }
                }, new ChainBuilder().then(new ApplicationFileLocatorCheck()).then(new DuplicateTagCheck()));
            }
        }).add(new ProbeHandler() {
            @Override
            public void process(FlowContext context) {
                afterReading = true;
            }
        });
        flow.start(outer);
    }

    @Test
    public void aflEntriesBecomeRecordReads() {
        AflData data = new AflData(new Tlv("94", new byte[]{0x08, 0x01, 0x03, 0x01, 0x10, 0x02, 0x02, 0x00}, 0, 8));
        read(data);
        assertEquals(2, data.records.size());
        assertEquals(new ReadRecordParameter(0x0C, 1, 3, 1, 1), data.records.get(0));
        assertEquals(new ReadRecordParameter(0x14, 2, 2, 2, 0), data.records.get(1));
        assertTrue(afterReading);
        assertFalse(flow.isEnded());
    }

    @Test
    public void withoutAnAflReadingEndsWithRemoveCard() {
        read(new AflData(null));
        assertEquals(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD,
                flow.getEvents().getUiRequests().get(0).getMessageIdentifier());
    }

    @Test
    public void aTagReadTwiceFailsTheFlow() {
        AflData data = new AflData(new Tlv("94", new byte[]{0x08, 0x01, 0x01, 0x00}, 0, 4));
        data.recordTlvs.add(new Tlv("5A", new byte[]{0x47, 0x61}, 0, 2));
        processingData.cardTlvs.add(new Tlv("5A", new byte[]{0x47, 0x61}, 0, 2));
        read(data);
        assertEquals(SessionState.FAILURE, flow.getEndState());
        assertFalse(afterReading);
    }
}
