/*
 * Base exception of this package, built on MposException from a message or with no details.
 */
package com.sdk.exceptions;

import com.talrolio.mpos.sdk.core.exception.MposException;

public class SdkException extends MposException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException() {
        // The no-argument form passes a null cause instead of a message.
        super((Throwable) null);
    }
}
