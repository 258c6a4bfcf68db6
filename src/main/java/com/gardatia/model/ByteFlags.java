package com.gardatia.model;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class ByteFlags extends com.s.bytes.ByteInfo {
    public ByteFlags() {
    }

    public ByteFlags(byte value) {
        super(value);
    }

    @Override
    public ByteFlags copy() {
        return new ByteFlags(toByte());
    }
}
