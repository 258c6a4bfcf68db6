package com.s.aq;

import static org.junit.Assert.assertEquals;

import com.s.t.CardApplication;
import com.s.t.DirectoryEntry;
import com.sdk.async.Subject;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.zalratec.candidate.CandidateContext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The candidate added for a PPSE entry carries the kernel that the kernel identifier check settled on. */
public class CandidateCollectorTest {
    @Test
    public void theCandidateHasTheResolvedKernelNotTheLabel() {
        List<Candidate> candidates = new ArrayList<>();
        CandidateContext candidate = new CandidateContext(candidates,
                new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null),
                new DirectoryEntry(new Tlv("4F", new byte[]{(byte) 0xA0, 0, 0, 1, 0x52, 0x30, 0x10}, 0, 7),
                        new CardApplication(new Tlv("50", "DISCOVER".getBytes(), 0, 8), new Tlv("87", new byte[]{1}, 0, 1)),
                        new Tlv("9F2A", new byte[]{6}, 0, 1), new Tlv("9F29", null, 0, 0), 0));
        candidate.resolvedKernel = "06";
        new CandidateCollector().accept((com.zalratec.chain.HandlerChain) new Subject<>(), candidate);

        assertEquals("06", candidates.get(0).getKernelId());
        assertEquals("A0000001523010", candidates.get(0).getAdfName());
    }
}
