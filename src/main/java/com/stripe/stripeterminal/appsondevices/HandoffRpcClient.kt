package com.stripe.stripeterminal.appsondevices

import com.squareup.wire.Message
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.wirecrpc.AidlWireClient

/** Sends requests to the reader app over AIDL and hands each reply to its listener. */
internal class HandoffRpcClient(
    private val wireClient: AidlWireClient,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    fun bindToService(server: AidlServers.Reader) {
        wireClient.bindToService(server)
    }

    fun <T : Any> makeRequest(
        service: AidlServices,
        methodName: String,
        input: Message<*, *>,
        listener: HandoffAidlRpcListener<T>,
    ) {
        logger.d("makeRequest", "service" to service.name, "method" to methodName)
        listener.onResponse(wireClient.call(service, methodName, input, listener.adapter))
    }
}
