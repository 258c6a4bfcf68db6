package com.payment.byteinfo;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class ByteInfo extends com.s.bytes.ByteInfo {
    public enum Bit implements Position {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH
    }

    public ByteInfo() {
    }

    public ByteInfo(byte value) {
        super(value);
    }
}
