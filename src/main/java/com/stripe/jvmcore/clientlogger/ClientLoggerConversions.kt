package com.stripe.jvmcore.clientlogger

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logwriter.LogWriter
import com.stripe.proto.api.gator.ProxyEventPb
import com.stripe.proto.api.gator.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb as ClientLoggerProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb as ClientLoggerProxySpanPb

private const val TAG = "ClientLoggerConversions"

/** The event in the client-logger schema, or null (logged) when it does not fit that schema. */
fun ProxyEventPb.toClientLoggerProxyEventPb(logWriter: LogWriter): ClientLoggerProxyEventPb? =
    runCatching { ClientLoggerProxyEventPb.ADAPTER.decode(encode()) }
        .onFailure { logWriter.w(TAG, "ProxyEventPb not converted: ${it.message}") }
        .getOrNull()

/** The span in the client-logger schema, or null (logged) when it does not fit that schema. */
fun ProxySpanPb.toClientLoggerProxySpanPb(logWriter: LogWriter): ClientLoggerProxySpanPb? =
    runCatching { ClientLoggerProxySpanPb.ADAPTER.decode(encode()) }
        .onFailure { logWriter.w(TAG, "ProxySpanPb not converted: ${it.message}") }
        .getOrNull()

/** A delivered batch is done; a transport failure is retried; a refused batch is dropped. */
fun CrpcResponse<*>.toResult(): Dispatcher.Result = when (this) {
    is CrpcResponse.Success -> Dispatcher.Result.Success
    is CrpcResponse.RpcError -> Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.RPC_ERROR)
    is CrpcResponse.ApplicationError -> Dispatcher.Result.Drop
}
