package com.sdk.tsi;

/** Transaction status information (TSI, tag 9B): its first byte, which the restriction checks mark. */
public class TransactionStatusInformation extends com.lorlatec.status.StatusInformation {
    /** b8 ODA, b7 cardholder verification, b6 card risk management, b5 issuer authentication, b4 terminal risk management performed. */
    public final com.s.bytes.ByteInfo As_3 = dispatcher;

    public String toHexString() {
        return com.s.dt.ByteUtils.toHex(new byte[]{As_3.toByte(), 0});
    }
}
