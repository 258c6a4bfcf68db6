package com.talrolio.mpos.sdk.card.apdu.base;

import java.nio.charset.StandardCharsets;

/** Command data given as text (such as a DF name); its bytes are the ASCII characters. */
public class StringCommandData extends RequestData<String> {

    public StringCommandData(final String data) {
        super(data);
    }

    @Override
    public byte[] toByteArray() {
        return getData().getBytes(StandardCharsets.US_ASCII);
    }
}
