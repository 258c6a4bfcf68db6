package com.s.datastorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.checks.RecordLengthValidator;
import com.s.decoding.ContainerDecoder;

import org.junit.Test;

/** A data storage directory: an 8-byte header, then 10-byte records (at most 24). */
public class DataStorageBundleTest {
    private static byte[] directory(int records) {
        byte[] bytes = new byte[8 + 10 * records];
        for (int i = 0; i < records; i++) {
            int at = 8 + 10 * i;
            bytes[at + 3] = (byte) (i + 1);   // container id 00000001, 00000002...
            bytes[at + 5] = 0x5A;             // tag
        }
        return bytes;
    }

    @Test
    public void splitsTheDirectoryIntoItsRecords() {
        byte[] bytes = directory(2);
        assertTrue(new RecordLengthValidator().isValid(bytes));
        DataStorageBundle bundle = new DataStorageBundle(bytes, new byte[]{1}, new ContainerDecoder());
        assertEquals(8, bundle.getHeader().length);
        assertEquals(2, bundle.getParsedRecords().size());
        assertArrayEquals(new byte[]{0, 0, 0, 2}, bundle.getRecords().get(1));
        assertEquals(0x5A, bundle.getParsedRecords().get(0).getTagByte());

        bundle.clear();
        assertArrayEquals(new byte[4], bundle.getRecords().get(1));
    }

    @Test
    public void lengthMustBeAHeaderAndWholeRecordsUpToTwentyFour() {
        RecordLengthValidator validator = new RecordLengthValidator();
        assertTrue(validator.isValid(directory(24)));
        assertFalse(validator.isValid(directory(25)));
        assertFalse(validator.isValid(new byte[7]));
        assertFalse(validator.isValid(new byte[8 + 15]));
    }
}
