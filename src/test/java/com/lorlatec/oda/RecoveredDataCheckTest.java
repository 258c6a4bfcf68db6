package com.lorlatec.oda;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.values.ByteValues;

import org.junit.Test;

/** Recovered ODA data: header 6A, trailer BC and the format the check is made for (EMV Book 2). */
public class RecoveredDataCheckTest {
    private static ByteValues recovered(int header, int format, int trailer) {
        return new ByteValues() {
            @Override
            public byte[] getHeader() {
                return new byte[]{(byte) header};
            }

            @Override
            public byte[] getPayload() {
                return new byte[]{(byte) format};
            }

            @Override
            public byte[] getFooter() {
                return new byte[]{(byte) trailer};
            }
        };
    }

    @Test
    public void signedDynamicDataOfFormat05Matches() {
        assertTrue(new RecoveredDataCheck((byte) 5).matches(recovered(0x6A, 0x05, 0xBC)));
    }

    @Test
    public void aWrongHeaderTrailerOrFormatFails() {
        RecoveredDataCheck check = new RecoveredDataCheck((byte) 5);
        assertFalse(check.matches(recovered(0x6B, 0x05, 0xBC)));
        assertFalse(check.matches(recovered(0x6A, 0x05, 0xBB)));
        // An issuer certificate (format 02) is no signed dynamic data.
        assertFalse(check.matches(recovered(0x6A, 0x02, 0xBC)));
    }
}
