package com.s.probes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.payment.flow.ChainBuilder;
import com.s.dt.HexUtils;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

import java.util.Collections;

/** The optional-feature probe: the selected candidate's features, then the card's (its feature descriptor, 9F7E). */
public class CheckProbeTest {
    private static ProcessingData data(boolean dataStorage, String featureDescriptor) {
        ProcessingData data = new ProcessingData();
        data.candidateList.current = new Candidate("A0000001523010", "A0000001523010", "06", new Tlv("87", null, 0, 0, 14, null), null,
                new Tlv("9F29", null, 0, 0, 14, null), false, dataStorage, false, false, Collections.emptyList());
        if (featureDescriptor != null) {
            data.cardTlvs.add(new Tlv("9F7E", HexUtils.hexToBytes(featureDescriptor), 0, 0, 12, null));
        }
        return data;
    }

    /** Runs the probe, then a step that records that the chain went on. */
    private static boolean run(ProcessingData data) {
        boolean[] wentOn = {false};
        new TransactionFlow<Void>(null, null, data).start(new ChainBuilder().add(new CheckProbe()).add(new ProbeHandler() {
            @Override
            public void run(Terminal terminal) {
                wentOn[0] = true;
            }
        }));
        return wentOn[0];
    }

    @Test
    public void probeGoesOnAndEnablesNoFeatureTheCardDoesNotDescribe() {
        // The reader supports no optional feature: the flag checks are skipped.
        ProcessingData none = data(false, null);
        assertTrue(run(none));
        // Data storage is supported, but the card gives no feature descriptor, or one of 3 bytes only.
        for (String descriptor : new String[]{null, "010808"}) {
            ProcessingData data = data(true, descriptor);
            assertTrue(run(data));
            assertFalse(data.firstFeatureEnabled || data.secondFeatureEnabled || data.tearingRecoveryEnabled);
        }
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void aFullFeatureDescriptorStopsAtItsHiddenNames() {
        // OptionalFeatureBytes reads the descriptor's bytes through names decoded from an empty table.
        run(data(true, "01080800"));
    }
}
