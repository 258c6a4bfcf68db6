package com.lorlatec.tvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.context.TlvContext;
import com.lorlatec.processing.StepChain;
import com.lorlatec.processing.StepDataResolver;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.ranges.IntRange;

import org.junit.Test;

import java.util.Collections;

/** The TVR validation chain: the tag's length in range finishes the step, else the flow fails. */
public class TvrValidationTest {
    private TlvContext context;

    private TransactionFlow<Void> validate(byte[] cid) {
        ProcessingData processingData = new ProcessingData();
        context = new TlvContext(processingData, Collections.singletonList(new Tlv("9F27", cid, 0, cid.length)));
        TransactionFlow<Void> flow = new TransactionFlow<>(new ReaderConfiguration(null, Collections.emptyList()), null, processingData);
        StepChain chain = new StepChain();
        chain.subscribe(new ProbeHandler() {
            @Override
            public void process(Terminal terminal) {
                terminal.runChain(new StepDataResolver<>(context), new StepChain()
                        .subscribe(new TvrValidation(EmvTag.CRYPTOGRAM_INFORMATION_DATA, new IntRange(1, 1))));
            }
        });
        flow.start(chain);
        return flow;
    }

    @Test
    public void aValueInRangeCompletesTheStepAndActivatesTheSession() {
        TransactionFlow<Void> flow = validate(new byte[]{(byte) 0x80});
        assertTrue(context.tracker.isCompleted());
        assertEquals(SessionState.ACTIVE, flow.getSessionState());
        assertFalse(flow.isEnded());
    }

    @Test
    public void aValueOutOfRangeFailsTheFlowBeforeTheFinish() {
        TransactionFlow<Void> flow = validate(new byte[]{(byte) 0x80, 0});
        assertFalse(context.tracker.isCompleted());
        assertEquals(SessionState.FAILURE, flow.getEndState());
    }
}
