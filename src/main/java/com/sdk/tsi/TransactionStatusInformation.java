package com.sdk.tsi;

import com.s.bits.ByteInfo;

/** Transaction status information (TSI, tag 9B): its first byte, which the restriction checks mark. */
public class TransactionStatusInformation {
    /** b8 ODA, b7 cardholder verification, b6 card risk management, b5 issuer authentication, b4 terminal risk management performed. */
    public final ByteInfo As_3 = new ByteInfo();

    public String toHexString() {
        return com.s.dt.ByteUtils.toHex(new byte[]{As_3.toByte(), 0});
    }
}
