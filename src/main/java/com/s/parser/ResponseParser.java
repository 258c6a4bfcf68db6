package com.s.parser;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** com.s.u.ResponseParser whose error side is named createError. */
public interface ResponseParser<T, E extends ApduError> extends com.s.u.ResponseParser<T, E> {
    E createError(byte[] bytes);

    @Override
    default E parseError(byte[] bytes) {
        return createError(bytes);
    }
}
