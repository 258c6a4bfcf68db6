/*
 * Combines Parser and ErrorParser and satisfies ResponseConverter by forwarding toContent to parse
 * and toError to parseError.
 */
package com.s.u;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ResponseParser<T, E extends ApduError> extends Parser<T>, ErrorParser<E>,
        com.internal.parsing.ResponseConverter<T, E> {
    @Override
    default T toContent(byte[] bytes) {
        return parse(bytes);
    }

    @Override
    default E toError(byte[] bytes) {
        return parseError(bytes);
    }

}
