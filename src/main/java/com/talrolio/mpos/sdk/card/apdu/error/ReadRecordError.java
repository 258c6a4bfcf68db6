package com.talrolio.mpos.sdk.card.apdu.error;

/** ApduError of the command this class is named after. */
public class ReadRecordError extends ApduError {
    public ReadRecordError(byte[] bytes) {
        super(bytes);
    }
}
