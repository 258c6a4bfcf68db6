package com.s.util;

/** Byte helpers under the name their callers give. */
public final class Bytes {
    private Bytes() {
    }

    /** The byte as 0..255. */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }
}
