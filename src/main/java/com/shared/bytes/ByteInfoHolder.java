package com.shared.bytes;

import com.shared.data.ByteInfo;

import java.util.List;

/** The byte holder under the name its callers give; padded to size with empty bytes. */
public class ByteInfoHolder extends com.s.bytes.ByteInfoHolder<ByteInfo> {
    public ByteInfoHolder(List<? extends ByteInfo> bytes, int size) {
        super(bytes, size);
    }

    @Override
    protected ByteInfo newByte(byte value) {
        return new ByteInfo(value);
    }
}
