package com.support.qualifiers;

import com.support.bytes.ByteInfo;

import java.util.List;

/** The byte holder under the name its callers give; padded to size with empty bytes. */
public class ByteQualifiers extends com.s.bytes.ByteInfoHolder<ByteInfo> {
    public ByteQualifiers(List<? extends ByteInfo> bytes, int size) {
        super(bytes, size);
    }

    @Override
    protected ByteInfo newByte(byte value) {
        return new ByteInfo(value);
    }
}
