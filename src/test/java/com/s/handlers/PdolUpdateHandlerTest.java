package com.s.handlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.s.flow.ChainBuilder;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Arrays;

/** The host's PDOL update overwrites the terminal values the store already holds, then the chain goes on. */
public class PdolUpdateHandlerTest {
    private boolean nextStepReached;

    @Test
    public void overwritesKnownTagsOnlyAndProceeds() {
        ProcessingData processingData = new ProcessingData();
        processingData.getTags().add("9F66", new byte[]{0x20, 0, 0, 0});
        processingData.dataStorage = new DataStorage(null, (byte) 0, new PdolUpdate(Arrays.asList(
                new Tlv("9F66", new byte[]{0x36, 0, 0x40, 0}, 0, 4), new Tlv("9F99", new byte[]{1}, 0, 1))));

        com.sdk.async.Subject<Object> chain = new ChainBuilder().add(new PdolUpdateHandler()).add(new ProbeHandler() {
            @Override
            public void handle(com.s.chain.ChainContext context) {
                nextStepReached = true;
            }
        });
        new TransactionFlow<Void>(null, null, processingData).start(chain);

        assertArrayEquals(new byte[]{0x36, 0, 0x40, 0}, processingData.getTags().findByTag("9F66").value);
        assertNull(processingData.getTags().findByTag("9F99"));
        assertTrue(nextStepReached);
    }
}
