package com.gardatia.request

import com.gardatia.gpo.GetProcessingOptionsParser
import com.gardatia.gpo.GpoResponse
import com.sdk.logging.ApduLoggerImpl
import com.sdk.request.RequestFactory
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduExecutor
import com.talrolio.mpos.sdk.card.apdu.base.ByteCommandData
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand
import com.talrolio.mpos.sdk.card.apdu.base.RequestData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader

/** Builds the card commands' requests: SELECT through the SDK's RequestFactory, and the GPO commands. */
class RequestBuilder {
    companion object {
        @JvmStatic
        fun createRequest(requestData: RequestData<String>): ApduRequest<String> = RequestFactory.buildSelectRequest(requestData)

        /** A GET PROCESSING OPTIONS command with the given header and data; its reply fills a GpoResponse. */
        @JvmStatic
        fun createCommand(header: RequestHeader, data: ByteArray): ApduExecutor<*> =
            object : RawApduCommand(ApduRequest(header, ByteCommandData(data), 0), GetProcessingOptionsParser(), ApduLoggerImpl()) {
                override fun createResponse(): Any = GpoResponse()
            }
    }
}
