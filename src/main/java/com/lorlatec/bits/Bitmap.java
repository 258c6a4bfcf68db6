package com.lorlatec.bits;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class Bitmap extends com.s.bytes.ByteInfo {
    public Bitmap() {
    }

    public Bitmap(byte value) {
        super(value);
    }

    @Override
    public Bitmap copy() {
        return new Bitmap(toByte());
    }
}
