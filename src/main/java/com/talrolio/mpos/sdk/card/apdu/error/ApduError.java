package com.talrolio.mpos.sdk.card.apdu.error;

/**
 * The reply of a command that the card did not carry out as asked (its bytes, ending with the
 * status word), or null when no reply came at all.
 */
public class ApduError {
    private final byte[] bytes;

    public ApduError(byte[] bytes) {
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    /** True when no reply came back: the command could not be carried out. */
    public final boolean isContentMissing() {
        return bytes == null || bytes.length == 0;
    }
}
