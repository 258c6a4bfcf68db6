package com.gardatia.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.card.CardData;
import com.gardatia.pipeline.DataStepScope;
import com.gardatia.pipeline.PipelineBuilder;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The record data checks before ODA: the AFL, then the lengths of track 2, PSN, effective date and version. */
public class ApplicationFileLocatorStepTest {
    private static Tlv tlv(String tag, int length) {
        return new Tlv(tag, new byte[length], 0, length);
    }

    private static TransactionFlow<Void> check(Tlv... cardTlvs) {
        List<Tlv> tlvs = new ArrayList<>(List.of(cardTlvs));
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, new ProcessingData());
        flow.start(new PipelineBuilder().add(new com.s.ea.ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                ((TransactionFlow<?>) context).runNested(new DataStepScope<>(new CardData(tlvs)),
                        new PipelineBuilder().add(new ApplicationFileLocatorStep()));
            }
        }));
        return flow;
    }

    @Test
    public void recordDataOfTheRightLengthsPasses() {
        TransactionFlow<Void> flow = check(tlv("94", 4), tlv("57", 19), tlv("5F34", 1), tlv("5F25", 3), tlv("9F08", 2));
        assertFalse(flow.isEnded() && flow.getEndState() == SessionState.FAILURE);
    }

    @Test
    public void aWrongLengthOrNoAflFails() {
        assertEquals(SessionState.FAILURE, check(tlv("94", 4), tlv("57", 20)).getEndState());
        assertEquals(SessionState.FAILURE, check(tlv("94", 4), tlv("5F34", 1), tlv("5F25", 2), tlv("9F08", 2)).getEndState());
        TransactionFlow<Void> noAfl = check(tlv("57", 19));
        assertTrue(noAfl.isEnded());
        assertEquals(SessionState.FAILURE, noAfl.getEndState());
    }
}
