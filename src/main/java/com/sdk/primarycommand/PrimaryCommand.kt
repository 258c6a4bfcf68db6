package com.sdk.primarycommand

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Connect
import com.sdk.data.CommandData
import com.sdk.transport.CardTransport
import com.s.dt.LazyUtils

class PrimaryCommand(request: ApduRequest<*>, transport: CardTransport<*, *>, commandData: CommandData) :
        Connect(request, transport, commandData) {
    /**
     * The response object is built on first access and then reused, so every Dashboard call
     * returns the same instance.
     */
    private val lazyResponse = LazyUtils.lazyNone { PrimaryCommandResponse() }

    override fun Dashboard() = lazyResponse.value
}
