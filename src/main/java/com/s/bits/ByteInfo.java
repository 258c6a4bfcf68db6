package com.s.bits;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class ByteInfo extends com.s.bytes.ByteInfo {
    public ByteInfo() {
    }

    public ByteInfo(byte value) {
        super(value);
    }

    @Override
    public ByteInfo copy() {
        return new ByteInfo(toByte());
    }
}
