package com.s.bytefields;

/** The byte holder under the name its callers give; padded to size with empty bytes. */
public class ByteField extends com.s.bytes.ByteInfoHolder<com.s.bits.ByteInfo> {
    public ByteField(byte[] bytes, int size) {
        super(bytes, size);
    }

    @Override
    protected com.s.bits.ByteInfo newByte(byte value) {
        return new com.s.bits.ByteInfo(value);
    }
}
