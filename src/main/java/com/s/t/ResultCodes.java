package com.s.t;

import com.sdk.logging.ApduLoggerImpl;

/** The card reply's result codes, by its status word. */
public enum ResultCodes {
    /** 90 00 (ApduLoggerImpl's check). */
    SUCCESS;

    public boolean matches(byte[] response) {
        return new ApduLoggerImpl().isValid(response);
    }
}
