package com.s.encoding;

import com.s.dt.ByteUtils;

/** Bytes as upper-case hex, under the name its caller gives (com.s.dt.ByteUtils does the work). */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }
}
