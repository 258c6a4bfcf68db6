package com.payment.tlv;

import static org.junit.Assert.assertEquals;

import com.s.dt.HexUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TlvListTest {
    @Test
    public void dolGivesTagsLengthsAndTheJoinedValues() {
        // A PDOL: TTQ, amount, unpredictable number, transaction date, transaction type.
        TlvList dol = new TlvList(HexUtils.hexToBytes("9F66049F02069F37049A039C01"));
        List<String> entries = new ArrayList<>();
        dol.forEachEntry(entry -> {
            entries.add(entry.tagInfo.tag + "/" + entry.tagInfo.length + "/" + entry.tagInfo.known);
            entry.content = new byte[entry.tagInfo.length];
            entry.content[0] = 1;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(List.of("9F66/4/true", "9F02/6/true", "9F37/4/true", "9A/3/true", "9C/1/true"), entries);
        assertEquals("01000000" + "010000000000" + "01000000" + "010000" + "01", dol.toString());
        assertEquals(dol.toString(), com.s.dt.ByteUtils.toHex(dol.toByteArray()));
        // A copy's entries hold their own value arrays and equal the originals.
        assertEquals(dol.entries, new TlvList(dol).entries);
    }
}
