package com.lorlatec.datastorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.s.s.CardCommandsImpl;
import com.talrolio.mpos.sdk.card.connectors.CardImageConnector;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.List;

/** Write data storage: the host's BF62 templates go to the card (PUT DATA) when they are for this card. */
public class WriteDataStorageHandlerTest {
    private static final String WRITES = "BF6203DF0101" + "BF6203DF0102";

    private final CardImageConnector card = new CardImageConnector();
    private final ProcessingData data = new ProcessingData();
    private boolean wentOn;

    /** The card's feature descriptor and version (read from it), the host's data storage for a card of that version. */
    private void run(String hostVersion, int expectedWrites) {
        data.firstFeatureEnabled = true;
        data.cardTlvs.add(new Tlv("9F7E", new byte[]{0x11, 0x22}, 0, 2));
        data.cardTlvs.add(new Tlv("9F7F", new byte[]{0x01}, 0, 2));
        byte[] host = com.s.dt.HexUtils.hexToBytes("9F7E021122" + "9F7F01" + hostVersion + WRITES);
        data.dataStorage = new DataStorage(new Tlv("BF60", host, 0, 2), (byte) 0, null);
        data.cardWrites.expectedWriteDataCount = expectedWrites;
        CardCommandsImpl commands = new CardCommandsImpl();
        commands.setConnector(card);
        TransactionFlow<Void> flow = new TransactionFlow<>(null, null, data);
        flow.setCard(commands);
        flow.start(new ChainBuilder().add(new WriteDataStorageHandler()).add(new ProbeHandler() {
            @Override
            public void probe(Terminal context) {
                wentOn = true;
            }
        }));
    }

    @Test
    public void eachTemplateIsWrittenToTheCardAndCounted() {
        run("01", 2);

        assertEquals(List.of("80DADF3F03DF0101", "80DADF3F03DF0102"), card.getCommands());
        assertEquals(2, data.writeStatus().readCount.getValue());
        assertFalse(data.writeStatus().notFullCompliant);
        assertTrue(data.connected);
        assertTrue(wentOn);
    }

    @Test
    public void aRefusedWriteMarksTheStorageNotFullyWrittenAndTheFlowGoesOn() {
        card.writes(1);
        run("01", 2);

        assertEquals(2, card.getCommands().size());
        assertEquals(1, data.writeStatus().readCount.getValue());
        assertTrue(data.writeStatus().notFullCompliant);
        assertTrue(wentOn);
    }

    @Test
    public void nothingIsWrittenForAnotherCardVersionOrAnotherTemplateCount() {
        run("02", 2);
        assertEquals(List.of(), card.getCommands());
        assertTrue(wentOn);

        wentOn = false;
        data.cardTlvs.clear();
        run("01", 3);
        assertEquals(List.of(), card.getCommands());
        assertTrue(wentOn);
    }
}
