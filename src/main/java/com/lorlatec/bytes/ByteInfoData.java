package com.lorlatec.bytes;

/** The byte holder under the name its callers give; padded to size with empty bytes. */
public class ByteInfoData extends com.s.bytes.ByteInfoHolder<com.lorlatec.bits.Bitmap> {
    public ByteInfoData(byte[] bytes, int size) {
        super(bytes, size);
    }

    @Override
    protected com.lorlatec.bits.Bitmap newByte(byte value) {
        return new com.lorlatec.bits.Bitmap(value);
    }
}
