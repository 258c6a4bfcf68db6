package com.talrolio.mpos.sdk.card.apdu.error;

/** ApduError of the command this class is named after. */
public class GetProcessingOptionsError extends ApduError {
    public GetProcessingOptionsError(byte[] bytes) {
        super(bytes);
    }
}
