package com.payment.bytedata;

/** The byte holder under the name its callers give; padded to size with empty bytes. */
public class ByteData extends com.s.bytes.ByteInfoHolder<com.payment.byteinfo.ByteInfo> {
    public ByteData(byte[] bytes, int size) {
        super(bytes, size);
    }

    @Override
    protected com.payment.byteinfo.ByteInfo newByte(byte value) {
        return new com.payment.byteinfo.ByteInfo(value);
    }
}
