package com.support.bytes;

/** The bit byte under the name its callers give: com.shared.data.ByteInfo. */
public class ByteInfo extends com.shared.data.ByteInfo {
    public enum BitPosition implements Position {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH
    }

    public ByteInfo(byte value) {
        super(value);
    }

    @Override
    public ByteInfo copy() {
        return new ByteInfo(toByte());
    }
}
