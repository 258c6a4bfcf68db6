package com.sdk.generator;

import com.sdk.parser.Transaction;
import com.sdk.response.Payload;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** Converts a generic command's reply: the reply bytes as the payload, or the reply as the error. */
public final class UidGenerator implements Transaction<Payload, ApduError> {
    @Override
    public Payload toContent(byte[] bytes) {
        return new Payload(bytes);
    }

    @Override
    public ApduError toError(byte[] bytes) {
        return new ApduError(bytes);
    }
}
