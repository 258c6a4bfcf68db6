package com.payment.util;

/** Hex form of bytes under the name its callers give; com.s.dt.ByteUtils does the work. */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static String toHex(byte[] bytes) {
        return com.s.dt.ByteUtils.toHex(bytes);
    }
}
