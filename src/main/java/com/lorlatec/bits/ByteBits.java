package com.lorlatec.bits;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class ByteBits extends com.s.bytes.ByteInfo {
    public ByteBits() {
    }

    public ByteBits(byte value) {
        super(value);
    }

    public byte getValue() {
        return toByte();
    }

    @Override
    public ByteBits copy() {
        return new ByteBits(toByte());
    }
}
