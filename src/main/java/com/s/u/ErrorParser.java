/*
 * Contract for turning an error response's bytes into an ApduError subtype.
 */
package com.s.u;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ErrorParser<E extends ApduError> {

    E parseError(byte[] bytes);
}
