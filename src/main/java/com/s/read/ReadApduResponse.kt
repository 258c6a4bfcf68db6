/*
 * Wraps a READ APDU's request, body and status in the SDK's base response type, with a
 * ReadResponseParser as its content.
 */
package com.s.read

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduResponse
import com.s.apdu.ApduResponseBody
import com.s.common.ResponseStatus
import com.s.dt.LazyUtils

class ReadApduResponse(
    request: ApduRequest<*>,
    responseBody: ApduResponseBody,
    status: ResponseStatus
) : BaseApduResponse<ReadResponseParser>(
    request, responseBody,
    status
) {

    /**
     * The parser is built with no arguments, so it takes nothing from the request, body or status.
     */
    private val lazyParser = LazyUtils.lazyNone { ReadResponseParser() }

    override fun content() = lazyParser.value

}
