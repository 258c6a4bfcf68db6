package com.s.readdatastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.datastorage.ReadDataStorageData;
import com.s.datastorage.SupportedContainerIds;
import com.s.ea.ConstantResolver;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.s.processing.OutcomeListener;
import com.s.processing.ProcessingState;
import com.s.s.CardCommandsImpl;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The data storage read: GET DATA of the directory (BF60), then READ RECORD of each supported container. */
public class DataStorageReaderTest {
    /** Runs the reader, then the container read, over the card; the host answers data storage requests. */
    private static ProcessingData read(CardImageConnector card, OutcomeListener host) {
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        ProcessingData data = new ProcessingData();
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCard(commands);
        flow.getEvents().setHost(host);
        ReadDataStorageData settings = new ReadDataStorageData(new SupportedContainerIds(
                List.of(new SupportedContainerIds.ContainerId(new byte[]{1, 2, 3, 4}))), null);
        flow.start(new ChainBuilder().add(new ProbeHandler() {
            @Override
            public void process(com.galvevik.core.ProcessingContext context) {
                ((TransactionFlow<?>) context).runNested(new ConstantResolver<>(settings), new ChainBuilder()
                        .add(new DataStorageReader(bytes -> bytes.length >= 8)).add(new ContainerReadStep()));
            }
        }));
        return data;
    }

    @Test
    public void theDirectoryLeadsToTheSupportedContainersRecords() {
        // Directory: an 8-byte header, then one 10-byte record: container id 01020304, flags 01 (the READ RECORD's P1).
        CardImageConnector card = new CardImageConnector()
                .dataObject(0xDF3D, "BF6012" + "0000000000000000" + "01020304010000000000")
                .record(0, 1, "70035A0112");
        ProcessingData data = read(card, null);

        assertEquals(List.of("80CADF3D00", "00B2010400"), card.getCommands());
        List<ContainerContent> containers = data.containers.getContainers();
        assertEquals(1, containers.size());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, containers.get(0).getContainerId());
        assertArrayEquals(new byte[]{0x5A, 0x01, 0x12}, containers.get(0).getContent());
    }

    @Test
    public void withoutTheDirectoryTheHostIsAskedForTheDataStorage() {
        Tlv hostData = new Tlv("BF60", new byte[]{1}, 0, 1);
        ProcessingData data = read(new CardImageConnector(), new OutcomeListener() {
            @Override
            public void onDataStorage(DataStorageRequest request, Function1<? super DataStorageResponse, Unit> function) {
                function.invoke(new DataStorageResponse(hostData, (byte) 0, null));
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
        });

        assertSame(hostData, data.dataStorage.tlv);
        assertTrue(data.containers.getContainers().isEmpty());
    }
}
