package com.stripe.jvmcore.clientlogger.event

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.jvmcore.clientlogger.ClientLoggerApi
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.proto.api.gator.ProxyEventPb
import javax.inject.Provider

/** Sends batches of proxy events to the client-logger server. */
class LegacyClientLoggerEventDispatcher(
    internal val monitorLogSystem: MonitorLogSystem,
    internal val isNetworkAvailable: Provider<Boolean>,
    internal val logWriter: LogWriter,
    internal val api: Provider<ClientLoggerApi>,
) : Dispatcher<ProxyEventPb> {
    override suspend fun dispatch(batch: List<ProxyEventPb>): Dispatcher.Result = dispatchEventBatch(batch)
}
