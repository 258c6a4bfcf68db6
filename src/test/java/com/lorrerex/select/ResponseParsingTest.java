package com.lorrerex.select;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardatia.gpo.GetProcessingOptionsParser;
import com.gardatia.gpo.GpoContent;
import com.gardatia.ppse.PpseResponseContent;
import com.lorrerex.parser.TemplateParser;
import com.s.dt.HexUtils;
import com.s.t.DirectoryEntry;
import com.s.t.ProprietaryTemplateDataPpse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.junit.Test;

import java.util.List;

/** APDU responses of the entry point into their content, or into an APDU error. */
public class ResponseParsingTest {
    private static byte[] hex(String value) {
        return HexUtils.hexToBytes(value.replace(" ", ""));
    }

    private final PpseResponseParser ppse = new PpseResponseParser(
            new TemplateParser<ProprietaryTemplateDataPpse>(new IssuerDataParser(new ApplicationListParser())));

    private List<DirectoryEntry> entries(String response) {
        PpseResponseContent content = (PpseResponseContent) ppse.parse(hex(response));
        return content.fciTemplate.getFciProprietaryTemplate().getFciIssuerData().getDirectoryEntries();
    }

    @Test
    public void ppseDirectoryGivesItsEntries() {
        // 6F: DF name 2PAY.SYS.DDF01, A5 > BF0C > one 61 entry (AID, label, priority 1).
        List<DirectoryEntry> entries = entries("6F 23 84 0E 325041592E5359532E4444463031 A5 11 BF0C 0E"
                + " 61 0C 4F 07 A0000000031010 87 01 01 9000");
        assertEquals(1, entries.size());
        DirectoryEntry entry = entries.get(0);
        assertArrayEquals(hex("A0000000031010"), entry.getAdfName().getContent());
        assertArrayEquals(hex("01"), entry.getCardApplication().getApplicationPriority().getContent());
        // A missing label is an empty TLV, never null.
        assertNull(entry.getCardApplication().getApplicationLabel().getContent());
        // Two entries whose directory is twice the first template's length: both are read.
        assertEquals(2, entries("6F 29 84 0E 325041592E5359532E4444463031 A5 17 BF0C 14"
                + " 61 0A 4F 05 A000000003 87 01 01 61 06 4F 04 A0000000 9000").size());
    }

    @Test
    public void ppseWithoutTemplateOrErrorBytes() {
        assertNull(((PpseResponseContent) ppse.parse(hex("9000"))).fciTemplate);
        ApduError error = ppse.parseError(hex("6A82"));
        assertArrayEquals(hex("6A82"), error.getBytes());
    }

    @Test
    public void gpoFormat2GivesItsDataObjects() {
        GetProcessingOptionsParser parser = new GetProcessingOptionsParser();
        GpoContent content = parser.parse(hex("77 0A 82 02 1980 94 04 08010100 9000"));
        assertEquals(2, content.tlvs.size());
        assertEquals("82", content.tlvs.get(0).getTag());
        assertArrayEquals(hex("08010100"), content.tlvs.get(1).getContent());
        // Without a format 2 template there is nothing to give.
        assertTrue(parser.parse(hex("9000")).tlvs.isEmpty());
        assertArrayEquals(hex("6985"), parser.parseError(hex("6985")).getBytes());
    }
}
