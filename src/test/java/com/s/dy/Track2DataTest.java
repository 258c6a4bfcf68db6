package com.s.dy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.dt.HexUtils;

import org.junit.Test;

import java.util.Calendar;

/** Track 2 equivalent data (57): the PAN before the separator, the expiry (YYMM) after it. */
public class Track2DataTest {
    @Test
    public void panAndExpiryComeFromEitherSideOfTheSeparator() {
        Track2Data track2 = new Track2Data(HexUtils.hexToBytes("4761739001010010D22122011143804400000F"));
        assertArrayEquals(new byte[]{4, 7, 6, 1, 7, 3, 9, 0, 0, 1, 0, 1, 0, 0, 1, 0}, track2.prefix());

        Calendar expiry = Calendar.getInstance();
        expiry.setTime(track2.getPair().getValue().getDate());
        assertEquals(2022, expiry.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, expiry.get(Calendar.MONTH));
        assertEquals(31, expiry.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void withoutASeparatorThereIsNoPanAndNoExpiry() {
        Track2Data track2 = new Track2Data(HexUtils.hexToBytes("4761739001010010"));
        assertArrayEquals(new byte[0], track2.prefix());
        assertNull(track2.getPair().getValue());
    }
}
