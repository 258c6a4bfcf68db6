package com.stripe.firmware.stacktrace

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.StructuredEventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A crash trace that the reader's firmware kept; crashIDHex names it when the reader is told to
 * clear it.
 */
data class FirmwareStackTrace(
    val crashID: Int,
    val cfsr: Int,
    val addr0: Int,
    val addr1: Int,
    val firmwareVersion: String,
) {
    val crashIDHex: String
        get() = Integer.toHexString(crashID)
}

/** Clears a crash trace on the reader once it has been reported. */
fun interface ClearStackTraceHandler {
    fun clearStackTrace(crashIDHex: String)
}

/**
 * Reports each crash trace that the reader hands over to the log server, then has the reader clear
 * it.
 */
class DefaultFirmwareStackTraceObserver(
    val structuredEventLogger: StructuredEventLogger,
    val clearStackTraceHandler: ClearStackTraceHandler,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.create(DefaultFirmwareStackTraceObserver::class)

    fun observe(scope: CoroutineScope, traces: Flow<FirmwareStackTrace>): Job =
        scope.launch { traces.collect(FirmwareTraceCollector(this@DefaultFirmwareStackTraceObserver)) }

    fun onLogFailure(error: Throwable) {
        logger.w("firmware stack trace not logged", "error" to error.toString())
    }
}
