package com.gardatia.decisionflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatia.cryptogram.RequestedCryptogram;
import com.gardatia.flow.PipelineBuilder;
import com.s.bytes.ByteInfo;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Collections;

/** The kernel's last step: the online decision over the cryptogram, ODA and readiness. */
public class ProcessingFlowStepTest {
    private static TransactionFlow<Void> decide(String ttq, boolean arqc, boolean odaNotPerformed, boolean ready) {
        ProcessingData data = new ProcessingData();
        data.terminalTransactionQualifiers = new TerminalTransactionQualifiers(ttq);
        data.requestedCryptogram = new RequestedCryptogram(false, !arqc, arqc);
        data.candidateList = new CandidateList(Collections.emptyList());
        data.verificationResults.byte1.set(ByteInfo.BitPosition.EIGHTH, odaNotPerformed);
        data.experience = ready;
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.start(new PipelineBuilder().then(new ProcessingFlowStep()));
        return flow;
    }

    @Test
    public void onlineRequestGoesOnOnlyWhenReady() {
        // TTQ byte 2 b8: online cryptogram required; TC requested (offline auth), ODA not performed.
        TransactionFlow<Void> ready = decide("20800000", false, true, true);
        assertEquals("primary", ready.getOutcome());
        assertFalse(ready.isEnded());

        assertEquals("fallback", decide("20800000", false, true, false).getOutcome());
    }

    @Test
    public void otherwiseTheDefaultOrAlternateOutcomeEnds() {
        // Online required, offline auth asked, ODA done: the default outcome.
        TransactionFlow<Void> odaDone = decide("20800000", false, false, true);
        assertEquals("default", odaDone.getOutcome());
        assertTrue(odaDone.isEnded());
        // No online requirement, ARQC, no deferred authorisation: the alternate outcome.
        assertEquals("alternate", decide("20000000", true, true, true).getOutcome());
        // Neither: the default outcome.
        assertEquals("default", decide("20000000", false, true, true).getOutcome());
    }
}
