// Stand-in for the terminal SDK's Wire-over-AIDL client contract: binds to a device-side server and
// calls one method of one of its services, and the form-key helper wrapWith.
package com.stripe.wirecrpc

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.crpcclient.CrpcResponse

interface AidlWireClient {
    fun bindToService(server: AidlServers)

    fun <T : Any> call(
        service: AidlServices,
        methodName: String,
        input: Message<*, *>,
        adapter: ProtoAdapter<T>,
    ): CrpcResponse<T>
}

/** "name" inside [context] as a form key: context[name], or the name alone for an empty context. */
fun String.wrapWith(context: String): String = if (context.isEmpty()) this else "$context[$this]"
