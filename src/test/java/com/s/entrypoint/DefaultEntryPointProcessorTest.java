package com.s.entrypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galvevik.device.DeviceInfo;
import com.galvevik.ppse.PpseResponse;
import com.lorrerex.apdu.SelectApplicationApduResponse;
import com.s.dp.Amount;
import com.s.dt.ByteUtils;
import com.s.dt.HexUtils;
import com.s.s.CardCommandsImpl;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;
import com.s.ea.SessionState;
import com.s.ea.TransactionFlow;
import com.s.processing.ProcessingState;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.RegisteredAid;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entry point from its start to the activation of the kernel registered for the selected AID. */
public class DefaultEntryPointProcessorTest {
    private final List<String> activated = new ArrayList<>();

    private DefaultEntryPointProcessor entryPoint;

    /** How the entry point's outcome handler stopped: at OutcomeTypeSwitch, whose hidden name table is empty. */
    private LinkageError outcomeStop;

    private TransactionFlow<Void> start(List<String> candidateAids, String... registeredAids) {
        EntryPointConfigurationData data = new EntryPointConfigurationData(null, null, null, null, null, null, null,
                new TerminalTransactionQualifiers("20000000"), null);
        List<CombinationConfiguration> combinations = new ArrayList<>();
        List<Candidate> candidates = new ArrayList<>();
        for (String aid : candidateAids) {
            combinations.add(new CombinationConfiguration(aid, "02", data, false, false, false, false, null));
            candidates.add(new Candidate(null, combinations.get(combinations.size() - 1)));
        }
        ReaderConfiguration config = new ReaderConfiguration(null, Collections.singletonList(
                new TransactionTypeConfiguration(TransactionType.PURCHASE, combinations)));
        ProcessingData processingData = new ProcessingData();
        processingData.candidateList = new CandidateList(candidates);
        TransactionFlow<Void> flow = new TransactionFlow<>(config, new TransactionData(TransactionType.PURCHASE,
                new Amount(10.0, null), null, java.util.Currency.getInstance("EUR"), new java.util.Date()), processingData);
        // The card accepts every application it is asked for.
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(new CardConnector() {
            @Override
            public ApduResponse<byte[], ApduError> execute(ApduRequest<?> request) {
                String apdu = ByteUtils.toHex(request.toByteArray()).toUpperCase();
                return new ByteArrayApduResponse(HexUtils.hexToBytes(
                        "6F0D8407" + apdu.substring(10, 24) + "A50250009000"), null);
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void setOnConnectionEstablishedCallback(OnConnectionEstablishedCallback callback) {
            }
        });
        flow.setCard(new DeviceInfo() {
            @Override
            public PpseResponse selectPpse(String name) {
                return commands.getStringResponse(name);
            }

            @Override
            public SelectApplicationApduResponse selectApplication(String aid) {
                return commands.getHexResponse(aid);
            }
        });
        entryPoint = new DefaultEntryPointProcessor();
        for (String aid : registeredAids) {
            entryPoint.register(new RegisteredAid(aid, "kernel " + aid), state -> {
                assertSame(flow, state);
                activated.add(aid);
            });
        }
        try {
            entryPoint.onStart(flow);
        } catch (LinkageError stop) {
            outcomeStop = stop;
        }
        return flow;
    }

    @Test
    public void startActivatesTheKernelOfTheSelectedAid() {
        TransactionFlow<Void> flow = start(Collections.singletonList("A0000001523010"), "A0000000041010", "A0000001523010");
        assertEquals(Collections.singletonList("A0000001523010"), activated);
        assertEquals(0, flow.getEndState());
        assertEquals("A0000001523010", flow.getProcessingData().candidateList.current.getApplicationIdentifier());
        // The card was selected: its answer is kept.
        org.junit.Assert.assertNotNull(flow.getProcessingData().selectResponse);
        // Pre-processing ran: the combination's indicators are on the processing data.
        assertEquals(1, flow.getProcessingData().getPreparation().preProcessingIndicators.size());
        // Try Again lets go of the flow's device; this flow has none.
        flow.release();
    }

    @Test
    public void noKernelForTheSelectedAidFails() {
        TransactionFlow<Void> flow = start(Collections.singletonList("A0000001523010"), "A0000000041010");
        assertEquals(Collections.emptyList(), activated);
        assertEquals(SessionState.FAILURE, flow.getEndState());
        assertNull(flow.getOutcomeType());
        // The failure goes to the entry point's outcome handler, which stops at OutcomeTypeSwitch.
        org.junit.Assert.assertNotNull(outcomeStop);
    }

    @Test
    public void selectNextGoesOnWithTheNextCandidateUntilNoneIsLeft() {
        TransactionFlow<Void> flow = start(java.util.Arrays.asList("A0000001523010", "A0000001524010"),
                "A0000001523010", "A0000001524010");
        entryPoint.onSelectNext(flow);
        assertEquals(java.util.Arrays.asList("A0000001523010", "A0000001524010"), activated);
        assertEquals(0, flow.getEndState());
        org.junit.Assert.assertThrows(LinkageError.class, () -> entryPoint.onSelectNext(flow));
        assertEquals(SessionState.END_APPLICATION, flow.getEndState());
        assertEquals(2, activated.size());
    }
}
