package com.internal.parsing;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** Turns a card reply into content, or into an error. */
public interface ResponseConverter<C, E extends ApduError> {
    C toContent(byte[] bytes);

    E toError(byte[] bytes);
}
