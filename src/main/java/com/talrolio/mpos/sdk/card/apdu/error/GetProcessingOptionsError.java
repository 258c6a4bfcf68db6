package com.talrolio.mpos.sdk.card.apdu.error;

/** ApduError of the command this class is named after. */
public class GetProcessingOptionsError extends ApduError {
    public GetProcessingOptionsError(byte[] bytes) {
        super(bytes);
    }

    /** The status word (the last two bytes) in hex, or null without a reply. */
    public final String getStatusWord() {
        byte[] bytes = getBytes();
        return isContentMissing() || bytes.length < 2 ? null
                : com.s.dt.ByteUtils.toHex(java.util.Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length));
    }

    /** '6986', command not allowed: the cardholder is to look at the device, which has no display of its own. */
    public final boolean isErrorCommandNotAllowedDisplayNotPresent() {
        return "6986".equals(getStatusWord());
    }

    /** '6984', command not allowed: the cardholder is to look at the device's display. */
    public final boolean isErrorCommandNotAllowedDisplayPresent() {
        return "6984".equals(getStatusWord());
    }
}
