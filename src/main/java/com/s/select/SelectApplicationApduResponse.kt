/*
 * Pairs a SELECT APPLICATION request with its body and status in the SDK's base response type;
 * content() returns a SelectApplicationResponseParser held by lazyParser.
 */
package com.s.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.BaseApduResponse
import com.s.apdu.ApduResponseBody
import com.s.common.ResponseStatus
import com.s.dt.LazyUtils

class SelectApplicationApduResponse(request: ApduRequest<*>, responseBody: ApduResponseBody, status: ResponseStatus): BaseApduResponse<SelectApplicationResponseParser>(request, responseBody, status) {


    private val lazyParser = LazyUtils.lazyNone { SelectApplicationResponseParser() }

    override fun content() = lazyParser.value

}
