/*
 * Passes response bytes straight into ClearableBytes and error bytes into ApduError, with no
 * decoding of either.
 */
package com.s.transport;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.u.ResponseParser;
import com.s.z.ClearableBytes;

public final class ByteArrayParser implements ResponseParser<ClearableBytes, ApduError> {

    @Override
    public ApduError parseError(byte[] bytes) {
        return new ApduError(bytes);
    }

    @Override
    public ClearableBytes parse(byte[] bytes) {
        return new ClearableBytes(bytes);
    }
}
