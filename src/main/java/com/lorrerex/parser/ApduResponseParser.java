package com.lorrerex.parser;

import com.s.u.ResponseParser;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

/** A parser of one command's response or error bytes. */
public interface ApduResponseParser extends ResponseParser<Object, ApduError> {
}
