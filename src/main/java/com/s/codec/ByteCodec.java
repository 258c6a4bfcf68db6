package com.s.codec;

import com.s.dt.ByteUtils;

/** Bytes as upper-case hex, under the name its callers give (com.s.dt.ByteUtils does the work). */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String encode(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }
}
