package com.lorlatec.status;

import com.lorlatec.bits.Bitmap;

/**
 * Transaction status information (TSI, tag 9B) under the name the ODA checks give it; the
 * processing data's (com.sdk.tsi) extends it.
 */
public class StatusInformation {
    /** The first byte: b8 offline data authentication was performed. */
    public final Bitmap dispatcher = new Bitmap();
}
