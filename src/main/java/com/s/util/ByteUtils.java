package com.s.util;

/** Byte helpers under the name their callers give. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The byte as 0..255. */
    public static int toUnsigned(byte value) {
        return Bytes.toUnsigned(value);
    }
}
