package com.payment.byteinfo;

/** The bit byte under the name its callers give; the bits are in com.s.bytes.ByteInfo. */
public class ByteInfo extends com.s.bytes.ByteInfo {
    /** The bits under the name these callers give. */
    public static final class Bit {
        public static final BitPosition FIRST = BitPosition.FIRST, SECOND = BitPosition.SECOND,
                THIRD = BitPosition.THIRD, FOURTH = BitPosition.FOURTH, FIFTH = BitPosition.FIFTH,
                SIXTH = BitPosition.SIXTH, SEVENTH = BitPosition.SEVENTH, EIGHTH = BitPosition.EIGHTH;

        private Bit() {
        }
    }

    public ByteInfo(byte value) {
        super(value);
    }

    @Override
    public ByteInfo copy() {
        return new ByteInfo(toByte());
    }
}
