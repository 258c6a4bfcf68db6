package com.galvevik.bits;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class BitFlags extends com.s.bytes.ByteInfo {
    public BitFlags() {
    }

    public BitFlags(byte value) {
        super(value);
    }

    @Override
    public BitFlags copy() {
        return new BitFlags(toByte());
    }
}
