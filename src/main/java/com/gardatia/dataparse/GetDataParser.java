package com.gardatia.dataparse;

import com.s.u.ResponseParser;
import com.sdk.response.Payload;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import java.util.Arrays;

/** GET DATA's reply: the data object's bytes, without the status word, as the payload, or an APDU error. */
public final class GetDataParser implements ResponseParser<Payload, ApduError> {
    @Override
    public Payload parse(byte[] bytes) {
        return new Payload(bytes.length > 2 ? Arrays.copyOf(bytes, bytes.length - 2) : bytes);
    }

    @Override
    public ApduError parseError(byte[] bytes) {
        return new ApduError(bytes);
    }
}
