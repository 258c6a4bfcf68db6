package com.gardatia.ppse

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.gardatia.apdu.ApduContext
import com.gardatia.request.AuthorizedRequest
import com.s.dt.LazyUtils

class SelectPpseCommand(
    request: ApduRequest<*>,
    context: ApduContext,
    authorizedRequest: AuthorizedRequest
) : com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand(request, context, authorizedRequest) {

    /**
     * Built on first access and then reused, so every createResponse call returns the same PpseResponse
     * instance.
     */
    private val ppseResponse: PpseResponse by LazyUtils.lazyNone {
        PpseResponse()
    }

    override fun createResponse(): PpseResponse {
        return ppseResponse
    }
}
