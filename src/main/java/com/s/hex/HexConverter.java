package com.s.hex;

import com.s.dt.ByteUtils;

/** Bytes as upper-case hex, under the name its callers give (com.s.dt.ByteUtils does the work). */
public final class HexConverter {
    private HexConverter() {
    }

    public static String toHex(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }
}
