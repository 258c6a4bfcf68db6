package com.gardatia.gpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardatia.flow.PipelineBuilder;
import com.gardatia.gpodata.GpoData;
import com.s.dt.HexUtils;
import com.s.ea.ProbeHandler;
import com.s.ea.Resolver;
import com.s.ea.SessionState;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

/** The kernel's GPO result checks: a good response goes on, "command not allowed" tries again, else abort. */
public class GpoResultHandlerTest {
    private boolean nextStepReached;

    private TransactionFlow<Void> run(String responseHex, String errorHex) {
        GpoResponse response = new GpoResponse();
        if (errorHex != null) {
            response.setError(new GetProcessingOptionsError(HexUtils.hexToBytes(errorHex)));
        } else {
            response.setContent(new GetProcessingOptionsParser().parse(HexUtils.hexToBytes(responseHex)));
        }
        GpoData data = new GpoData(response);
        ProbeHandler start = new ProbeHandler() {
            @Override
            public void execute(Terminal terminal) {
                terminal.run(new Resolver<GpoData>() {
                    @Override
                    public GpoData resolve(Terminal<?> flow) {
                        return data;
                    }
                }, new PipelineBuilder().then(new GpoResultHandler()));
            }
        };
        ProbeHandler next = new ProbeHandler() {
            @Override
            public void execute(Terminal terminal) {
                nextStepReached = true;
                terminal.proceed();
            }
        };
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, new ProcessingData());
        flow.start(new PipelineBuilder().then(start).then(next));
        return flow;
    }

    @Test
    public void successfulResponseGoesOn() {
        TransactionFlow<Void> flow = run("770A820219809404080101009000", null);
        assertTrue(nextStepReached);
        assertFalse(flow.isEnded());
    }

    @Test
    public void commandNotAllowedTriesAgainOtherErrorsAbort() {
        TransactionFlow<Void> seePhone = run(null, "6986");
        assertFalse(nextStepReached);
        assertEquals(TryAgainOutcomeType.CD_CVM, seePhone.getTryAgain());

        TransactionFlow<Void> failed = run(null, "6A82");
        assertFalse(nextStepReached);
        assertNull(failed.getTryAgain());
        assertEquals(SessionState.FAILURE, failed.getEndState());
    }
}
