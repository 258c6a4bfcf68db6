package com.galvevik.candidates;

import static org.junit.Assert.assertEquals;

import com.s.t.CardApplication;
import com.s.t.DirectoryEntry;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The candidate list's order: the Application Priority Indicator, priority in b4-b1 (1 first). */
public class FirstByteComparatorTest {
    private static DirectoryEntry entry(String aid, byte[] priority) {
        return new DirectoryEntry(tlv("4F", aid.getBytes()), new CardApplication(tlv("50", null), tlv("87", priority)),
                tlv("9F2A", null), tlv("9F29", null), 0);
    }

    private static Tlv tlv(String tag, byte[] content) {
        return new Tlv(tag, content, 0, content == null ? 0 : content.length);
    }

    @Test
    public void entriesGoByPriorityWhateverTheConfirmationBit() {
        List<DirectoryEntry> entries = new ArrayList<>(List.of(
                entry("no priority", new byte[]{0x00}), entry("none", null), entry("third", new byte[]{0x03}),
                entry("second", new byte[]{(byte) 0x82}), entry("first", new byte[]{0x01}), entry("no 87", new byte[0])));
        entries.sort(new FirstByteComparator<>());
        List<String> order = new ArrayList<>();
        for (DirectoryEntry entry : entries) {
            order.add(new String(entry.getAdfName().getContent()));
        }
        // b8 of 0x82 asks for the cardholder's confirmation; its priority is 2. An entry without tag 87
        // (an empty value from the parser) or with priority 0 (none assigned) comes last.
        assertEquals(List.of("first", "second", "third", "no priority", "none", "no 87"), order);
    }
}
