package com.s.responseparser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.template.LogEntryTemplate;

import org.junit.Test;

/** The card's log entry (9F4D) and form factor indicator (9F6E); the data objects after the last of them. */
public class LogEntryParserTest {
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void theDataFollowTheFormFactorWhenThereIsOne() {
        LogEntryTemplate template = (LogEntryTemplate) new LogEntryParser().parse(
                bytes(0x9F, 0x4D, 2, 0x0B, 0x0A, 0x9F, 0x6E, 1, 0x20, 0x5A, 1, 0x12));

        assertArrayEquals(bytes(0x0B, 0x0A), template.getLogEntry().getContent());
        assertArrayEquals(bytes(0x20), template.getFormFactorIdentifier().getContent());
        assertEquals(1, template.getTlvs().size());
        assertEquals("5A", template.getTlvs().get(0).getTag());
    }

    @Test
    public void withoutTheFormFactorTheDataFollowTheLogEntry() {
        LogEntryTemplate template = (LogEntryTemplate) new LogEntryParser().parse(
                bytes(0x9F, 0x4D, 2, 0x0B, 0x0A, 0x5A, 1, 0x12, 0x5F, 0x34, 1, 1));

        assertEquals(0, template.getFormFactorIdentifier().getLength());
        assertEquals(2, template.getTlvs().size());
        assertEquals("5A", template.getTlvs().get(0).getTag());
    }
}
