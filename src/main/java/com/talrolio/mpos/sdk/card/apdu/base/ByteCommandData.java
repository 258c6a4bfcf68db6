package com.talrolio.mpos.sdk.card.apdu.base;

/** Command data given as bytes. */
public class ByteCommandData extends RequestData<byte[]> {

    public ByteCommandData(final byte[] data) {
        super(data);
    }

    @Override
    public byte[] toByteArray() {
        return getData();
    }
}
