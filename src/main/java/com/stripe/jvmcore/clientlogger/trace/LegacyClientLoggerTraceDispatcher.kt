package com.stripe.jvmcore.clientlogger.trace

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.jvmcore.clientlogger.ClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.api.gator.ProxySpanPb
import javax.inject.Provider

/** Sends batches of proxy spans to the client-logger server. */
class LegacyClientLoggerTraceDispatcher(
    internal val monitorLogSystem: MonitorLogSystem,
    internal val isNetworkAvailable: Provider<Boolean>,
    internal val logWriter: LogWriter,
    internal val api: Provider<ClientLoggerApi>,
) : Dispatcher<ProxySpanPb> {
    override suspend fun dispatch(batch: List<ProxySpanPb>): Dispatcher.Result = dispatchTraceBatch(batch)
}
