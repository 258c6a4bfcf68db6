package com.payment.tlv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A data object list (PDOL) read into its entries. */
public class TlvListTest {
    @Test
    public void oneAndTwoByteTagsWithTheirLengths() {
        // 9F66 (TTQ) 4 bytes, 9A (transaction date) 3 bytes, 9C (transaction type) 1 byte.
        TlvList list = new TlvList(new byte[]{(byte) 0x9F, 0x66, 0x04, (byte) 0x9A, 0x03, (byte) 0x9C, 0x01});
        List<String> read = new ArrayList<>();
        for (TlvEntry entry : list.entries) {
            read.add(entry.tagInfo.tag + "/" + entry.tagInfo.length);
        }
        assertEquals(List.of("9F66/4", "9A/3", "9C/1"), read);
    }
}
