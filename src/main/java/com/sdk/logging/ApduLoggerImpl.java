package com.sdk.logging;

import com.sdk.data.CommandContext;

/** Accepts a generic command's reply when it ends with the status word 90 00. */
public final class ApduLoggerImpl implements CommandContext {
    @Override
    public boolean isValid(byte[] bytes) {
        return bytes != null && bytes.length >= 2 && bytes[bytes.length - 2] == (byte) 0x90 && bytes[bytes.length - 1] == 0;
    }
}
