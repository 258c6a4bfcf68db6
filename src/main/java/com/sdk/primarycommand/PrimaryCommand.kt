package com.sdk.primarycommand

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand
import com.sdk.data.CommandData
import com.sdk.transport.CardTransport
import com.s.dt.LazyUtils

class PrimaryCommand(request: ApduRequest<*>, transport: CardTransport<*, *>, commandData: CommandData) :
        RawApduCommand(request, transport, commandData) {
    /**
     * The response object is built on first access and then reused, so every createResponse call
     * returns the same instance.
     */
    private val lazyResponse = LazyUtils.lazyNone { PrimaryCommandResponse() }

    override fun createResponse() = lazyResponse.value
}
