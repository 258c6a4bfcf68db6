/*
 * Request data stored as a hex string and decoded to raw bytes by the hex converter.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

public class HexStringCommandData extends RequestData<String> {

    public HexStringCommandData(final String data) {
        super(data);
    }

    @Override
    public byte[] toByteArray() {
        return com.internal.util.HexConverter.hexToBytes(getData());
    }
}
