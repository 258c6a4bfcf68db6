package com.s.bytes;

/** The bit byte under the name its callers give; the bits are in ByteInfo. */
public class BitFlags extends ByteInfo {
    public BitFlags(byte value) {
        super(value);
    }

    /** Kotlin's default arguments: bit 1 set leaves the byte empty. */
    public BitFlags(Byte value, int mask, Object marker) {
        super((mask & 1) != 0 || value == null ? 0 : value.byteValue());
    }

    @Override
    public BitFlags copy() {
        return new BitFlags(toByte());
    }
}
