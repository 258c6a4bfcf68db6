// Stand-in for the terminal SDK's logging models: the trace types a SimpleLogger is typed by, the
// component-health timer, RPC outcomes and the structured event logger (a log server: interface only).
package com.stripe.loggingmodels

import com.stripe.logwriter.LogWriter
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.schedule
import kotlin.time.Duration

class ApplicationTrace

class ApplicationTraceResult

/** Times one component-health event; an event not ended before its timeout calls onTimeout. */
class ComponentHealthLogger(private val logWriter: LogWriter) {
    private val timer = Timer("component-health", true)

    fun startTimer(
        componentHealthObject: Class<*>,
        event: Enum<*>,
        timeout: Duration,
        onTimeout: () -> Unit,
    ): ComponentHealthMetricTimer {
        val metricTimer = ComponentHealthMetricTimer(componentHealthObject.simpleName, event.name, logWriter)
        metricTimer.task = timer.schedule(timeout.inWholeMilliseconds) {
            if (metricTimer.ended.compareAndSet(false, true)) onTimeout()
        }
        return metricTimer
    }
}

class ComponentHealthMetricTimer internal constructor(
    private val component: String,
    private val event: String,
    private val logWriter: LogWriter,
) {
    internal val ended = AtomicBoolean(false)
    internal var task: java.util.TimerTask? = null

    fun end(resultCode: Enum<*>, metadata: Map<String, String> = emptyMap()) {
        if (!ended.compareAndSet(false, true)) return
        task?.cancel()
        logWriter.i("ComponentHealth", "$component.$event ${resultCode.name} $metadata")
    }
}

sealed class Outcome {
    object Ok : Outcome()

    sealed class RpcTransportError : Outcome() {
        object NetworkUnavailable : RpcTransportError()
        data class Failed(val code: Int) : RpcTransportError()
    }

    sealed class RpcApplicationError : Outcome() {
        object InvalidRequest : RpcApplicationError()
        data class Failed(val code: Int) : RpcApplicationError()
    }
}

/** Sends structured events to the log server. */
interface StructuredEventLogger {
    fun log(event: EventData, tag: String, onFailure: (Throwable) -> Unit)
}
