package com.galvevik.selectionstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvevik.core.StageChain;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.s.CardCommandsImpl;
import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dp.Amount;

import org.junit.Test;

import java.util.Collections;

import kotlin.Pair;

/** Application selection (Book B 3.3): SELECT PPSE, then the candidate list from the directory and the allowed combinations. */
public class ApplicationSelectionStepTest {
    private TransactionFlow<Void> select(String directoryEntry, String configuredAid) {
        EntryPointConfigurationData data = new EntryPointConfigurationData(null, null, null, null, null, null, null,
                new TerminalTransactionQualifiers("20000000"), null);
        CombinationConfiguration combination = new CombinationConfiguration(configuredAid, "02", data, false, false, false, false, null);
        TransactionData transaction = new TransactionData(TransactionType.PURCHASE, new Amount(10.0, null), null,
                java.util.Currency.getInstance("EUR"), new java.util.Date());
        ProcessingData processingData = new ProcessingData();
        processingData.combinationData = new PreProcessingData(transaction, Collections.singletonList(combination));
        processingData.combinationData.preProcessingIndicators.add(new Pair<>(combination, new PreProcessingIndicators()));
        String entry = "61" + String.format("%02X", directoryEntry.length() / 2) + directoryEntry;
        String fci = "BF0C" + String.format("%02X", entry.length() / 2) + entry;
        String template = "840E325041592E5359532E4444463031A5" + String.format("%02X", fci.length() / 2) + fci;
        TransactionFlow<Void> flow = new TransactionFlow<>(null, transaction, processingData);
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(new CardImageConnector().file("2PAY.SYS.DDF01", "6F" + String.format("%02X", template.length() / 2) + template));
        flow.setCard(commands);
        flow.start((Subject<?>) new StageChain<>().then(new ApplicationSelectionStep()));
        return flow;
    }

    @Test
    public void entryOfAnotherAidGivesNoCandidateAndEndsTheApplication() {
        TransactionFlow<Void> flow = select("4F07A0000001523010870101", "A0000000041010");
        assertEquals(SessionState.END_APPLICATION, flow.getEndState());
        assertTrue(flow.getProcessingData().candidateList.candidates.isEmpty());
    }

    @Test
    public void flaggedKernelIdentifierShorterThanThreeBytesDropsTheEntry() {
        TransactionFlow<Void> flow = select("4F07A00000015230108701019F2A0180", "A0000001523010");
        assertEquals(SessionState.END_APPLICATION, flow.getEndState());
    }
}
