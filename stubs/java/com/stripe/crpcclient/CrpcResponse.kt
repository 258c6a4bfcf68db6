// Stand-in for the terminal SDK's cRPC client types: the response of one call (success, application
// error, transport error), the request context, and the proxy selector of test environments.
package com.stripe.crpcclient

import com.stripe.loggingmodels.Outcome
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

sealed class CrpcResponse<out T> {
    data class Success<T>(val response: T) : CrpcResponse<T>()

    data class ApplicationError(val code: Int, val message: String? = null) : CrpcResponse<Nothing>()

    data class RpcError(val code: Int, val throwable: Throwable? = null) : CrpcResponse<Nothing>()

    companion object {
        fun CrpcResponse<*>.getErrorMessage(): String? = when (this) {
            is Success -> null
            is ApplicationError -> message ?: "application error $code"
            is RpcError -> throwable?.message ?: "rpc error $code"
        }

        fun CrpcResponse<*>.getThrowable(): Throwable? = (this as? RpcError)?.throwable

        fun CrpcResponse<*>.toOutcome(): Outcome = when (this) {
            is Success -> Outcome.Ok
            is ApplicationError -> Outcome.RpcApplicationError.Failed(code)
            is RpcError -> Outcome.RpcTransportError.Failed(code)
        }
    }
}

/** Gives the context (session, device) that each request carries. */
interface CrpcRequestContextProvider

/**
 * Routes requests through the test proxy named by the system property "crpc.testProxy"
 * (host:port); without it, requests go direct.
 */
object TestEnvironmentProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        val setting = System.getProperty("crpc.testProxy") ?: return listOf(Proxy.NO_PROXY)
        val host = setting.substringBeforeLast(':')
        val port = setting.substringAfterLast(':').toInt()
        return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)))
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
}
