package com.s.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.junit.Test;

import java.util.List;

/** BER-TLV parsing of card replies. */
public class TlvParserTest {
    // FCI: 6F { 84 A0000000031010, A5 { 50 "VISA", 9F38 9F6604 } }
    private static final byte[] FCI = {0x6F, 0x17, (byte) 0x84, 0x07, (byte) 0xA0, 0, 0, 0, 0x03, 0x10, 0x10,
            (byte) 0xA5, 0x0C, 0x50, 0x04, 'V', 'I', 'S', 'A', (byte) 0x9F, 0x38, 0x03, (byte) 0x9F, 0x66, 0x04};

    @Test
    public void stepsIntoConstructedTagsAndReadsTwoByteTags() {
        List<Tlv> tlvs = TlvParser.parseAll(FCI, true, true);
        assertEquals(5, tlvs.size());
        assertEquals("6F", tlvs.get(0).getTag());
        assertEquals("A0000000031010", com.s.hex.HexConverter.toHex(tlvs.get(1).getContent()));
        assertEquals("VISA", tlvs.get(3).asString());
        assertEquals("9F38", tlvs.get(4).getTag());
        assertEquals(1, TlvParser.parseTlvs(FCI, "50").size());
    }

    @Test
    public void readsLongFormLengthsAndFindsTagValues() {
        com.s.du.DataLength length = TlvParser.readLength(new byte[]{(byte) 0x82, 0x01, 0x02}, true);
        assertEquals(0x102, length.getValue());
        assertEquals(3, length.getByteCount());
        assertArrayEquals(new byte[]{(byte) 0x9F, 0x66, 0x04}, TlvParser.decodeBytes(FCI, "9F38"));
        // "09 F3 80" holds the digits 9F38 across two bytes before the real tag.
        assertArrayEquals(new byte[]{0x07}, TlvParser.decodeBytes(new byte[]{0x09, (byte) 0xF3, (byte) 0x80, (byte) 0x9F, 0x38, 0x01, 0x07}, "9F38"));
        assertTrue(TlvParser.parseAll(new byte[4], true, true).isEmpty());
    }
}
