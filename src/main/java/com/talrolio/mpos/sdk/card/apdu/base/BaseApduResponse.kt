package com.talrolio.mpos.sdk.card.apdu.base

import com.s.apdu.ApduResponseBody
import com.s.common.ResponseStatus

/** A card's response to a request, with its body and status; [content] gives what reads it. */
abstract class BaseApduResponse<P>(
    protected val request: ApduRequest<*>,
    protected val responseBody: ApduResponseBody,
    protected val status: ResponseStatus,
) {
    abstract fun content(): P
}
