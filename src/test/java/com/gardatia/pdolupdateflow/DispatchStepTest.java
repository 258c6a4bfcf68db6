package com.gardatia.pdolupdateflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.core.EmitterChain;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.s.CardCommandsImpl;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The kernel's PDOL update from data storage: the card's directory and containers, the host's data
 * storage with its PDOL update, which overwrites the terminal's data objects; then the route goes on.
 */
public class DispatchStepTest {
    private int hostRequests;
    private boolean nextStepReached;

    private final OutcomeListener host = new OutcomeListener() {
        @Override
        public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
            hostRequests++;
            function.invoke(new DataStorageResponse(new Tlv("BF60", new byte[]{1}, 0, 1), (byte) 0,
                    new PdolUpdate(List.of(new Tlv("9F66", new byte[]{0x36, 0, 0x40, 0}, 0, 4)))));
        }

        @Override
        public void onOutcome(ProcessingState state, TransactionOutcome outcome) {
        }

        @Override
        public void onUiRequest(ProcessingState state, UiRequest uiRequest) {
        }

        @Override
        public void onExtendedLogging(ExtendedLoggingDataRequest request, Function1<? super ExtendedLoggingDataResponse, Unit> function) {
        }

        @Override
        public TerminalCAPublicKey getCaPublicKey(ProcessingState state, String indexHex, String rid) {
            return null;
        }
    };

    private TransactionFlow<Void> run(CardImageConnector card, ProcessingData data) {
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        data.getTags().add("9F66", new byte[]{0x20, 0, 0, 0});
        data.candidateList.current = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87", null, 0, 0),
                false, new Tlv("9F29", null, 0, 0), false, true, false, false, List.of(new byte[]{1, 2, 3, 4}));
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCard(commands);
        flow.getEvents().setHost(host);
        flow.start(new EmitterChain<>().add(new DispatchStep()).add(new ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                nextStepReached = true;
            }
        }));
        return flow;
    }

    @Test
    public void readsTheContainersAsksTheHostAndWritesItsPdolUpdate() {
        CardImageConnector card = new CardImageConnector()
                .dataObject(0xDF3D, "BF6012" + "0000000000000000" + "01020304010000000000")
                .record(0, 1, "70035A0112");
        ProcessingData data = new ProcessingData();
        run(card, data);

        assertEquals(List.of("80CADF3D00", "00B2010400"), card.getCommands());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, data.containers.getContainers().get(0).getContainerId());
        assertArrayEquals(new byte[]{0x5A, 0x01, 0x12}, data.containers.getContainers().get(0).getContent());
        assertEquals(1, hostRequests);
        assertArrayEquals(new byte[]{0x36, 0, 0x40, 0}, data.getTags().findByTag("9F66").value);
        assertTrue(nextStepReached);
    }

    @Test
    public void withoutTheDirectoryTheHostIsAskedOnce() {
        ProcessingData data = new ProcessingData();
        run(new CardImageConnector(), data);

        assertEquals(1, hostRequests);
        assertArrayEquals(new byte[]{0x36, 0, 0x40, 0}, data.getTags().findByTag("9F66").value);
        assertTrue(nextStepReached);
    }

    @Test
    public void aCardNoLongerConnectedTakesTheDefaultOutcome() {
        CardImageConnector card = new CardImageConnector();
        ProcessingData data = new ProcessingData();
        data.connected = false;
        TransactionFlow<Void> flow = run(card, data);

        assertEquals("default", flow.getOutcome());
        assertTrue(card.getCommands().isEmpty());
        assertEquals(0, hostRequests);
        assertFalse(nextStepReached);
    }
}
