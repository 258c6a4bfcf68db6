/*
 * Final exception subtype of SdkException that carries only a message.
 */
package com.sdk.exceptions;

public final class SdkFailure extends SdkException {
    private SdkFailure() {
        // The private no-argument form delegates with a null message.
        this(null);
    }

    public SdkFailure(String message) {
        super(message);
    }
}
