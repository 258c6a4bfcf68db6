/*
 * Holds one request payload in a final field; subclasses supply the byte encoding, while
 * toHexString delegates to the shared default helper.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

public abstract class RequestData<Data> implements com.internal.data.ByteArrayConvertible {

    private final Data data;

    public RequestData(final Data data) {
        this.data = data;
    }

    protected final Data getData() {
        return data;
    }

    @Override
    public String toHexString() {
        return com.internal.data.ByteArrayConvertible.Defaults.toHexString(this);
    }
}
