package com.talrolio.mpos.sdk.card.apdu.error;

/** ApduError of the command this class is named after. */
public class SelectApduError extends ApduError {
    public SelectApduError(byte[] bytes) {
        super(bytes);
    }
}
