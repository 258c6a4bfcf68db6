package com.gardatia.processing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.card.CardData;
import com.gardatia.pipeline.DataStepScope;
import com.gardatia.pipeline.PipelineBuilder;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

/** The offline balance (9F50) of the GENERATE AC response: absent or 6 bytes goes on, another length ends the flow. */
public class OfflineBalanceCheckTest {
    private static TransactionFlow<Void> check(Tlv... cardTlvs) {
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, new ProcessingData());
        flow.start(new PipelineBuilder().add(new com.s.ea.ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                ((TransactionFlow<?>) context).runNested(new DataStepScope<>(new CardData(List.of(cardTlvs))),
                        new PipelineBuilder().add(new OfflineBalanceCheck()).add(new ParLengthCheck()));
            }
        }));
        return flow;
    }

    @Test
    public void anOfflineBalanceOfAnotherLengthEndsTheFlow() {
        assertFalse(check().isEnded());
        assertFalse(check(new Tlv("9F50", new byte[6], 0, 6)).isEnded());
        assertTrue(check(new Tlv("9F50", new byte[5], 0, 5)).isEnded());
    }
}
