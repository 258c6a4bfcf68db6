/*
 * Wraps a raw APDU command so that its response object is an ApduResponseParser, which is built
 * lazily on the first request.
 */
package com.sdk.apdu

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand
import com.sdk.data.CommandContext
import com.sdk.parser.Transaction
import com.s.dt.LazyUtils

class ApduCommand(request: ApduRequest<*>, transaction: Transaction<*, *>,
                  context: CommandContext) :
    RawApduCommand(request, transaction, context) {

    /**
     * The parser is built on the first read of value, and later createResponse calls return that
     * same instance.
     */
    private val lazyParser: Lazy<ApduResponseParser> = LazyUtils.lazyNone {
        ApduResponseParser()
    }

    override fun createResponse(): Any {
        return lazyParser.value
    }
}
