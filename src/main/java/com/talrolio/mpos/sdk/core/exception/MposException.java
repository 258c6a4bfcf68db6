package com.talrolio.mpos.sdk.core.exception;

/** Failure of the card-reader SDK. */
public class MposException extends RuntimeException {
    public MposException(String message) {
        super(message);
    }

    public MposException(Throwable cause) {
        super(cause);
    }
}
