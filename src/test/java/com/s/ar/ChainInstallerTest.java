package com.s.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.sdk.engine.ChainBuilder;
import com.sdk.engine.TaskContext;
import com.sdk.outcome.OutcomeInput;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Collections;

/** The outcome chain: elapsed time, UI request, hold time, completion, then the outer flow goes on. */
public class ChainInstallerTest {
    private int outerSteps;

    private TransactionFlow<Void> run(ProcessingData processingData) {
        ChainBuilder<TaskContext> chain = new ChainBuilder<TaskContext>().add(new ChainInstaller()).add(new ProbeHandler() {
            @Override
            public void handle(TaskContext context) {
                outerSteps++;
                context.next();
            }
        });
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, processingData);
        flow.start(chain);
        return flow;
    }

    @Test
    public void presentCardIsRequestedAndTheFlowGoesOnOnce() {
        ProcessingData processingData = new ProcessingData();
        CandidateList entryPoint = new CandidateList(Collections.emptyList());
        entryPoint.iterator = Collections.<com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate>emptyList().listIterator();
        processingData.candidateList = entryPoint;

        TransactionFlow<Void> flow = run(processingData);

        assertEquals(UiRequest.MessageIdentifier.PRESENT_CARD, flow.getUiRequest().getMessageIdentifier());
        // Not a restart: the entry point's selection starts over.
        assertEquals(null, entryPoint.iterator);
        assertEquals(1, outerSteps);
    }

    @Test
    public void aRestartShowsTheHoldRequest() {
        ProcessingData processingData = new ProcessingData();
        UiRequest hold = new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, null, null, null, null, null, null);
        processingData.outcomeParameters = new com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters(
                null, null, null, hold, null, null, null, null, null, null, 0L, null);
        processingData.restarted = true;

        assertSame(hold, run(processingData).getUiRequest());
        assertEquals(1, outerSteps);
    }
}
