/*
 * Turns each firmware stack trace emitted by a flow into a structured observability event, with
 * the owner supplying the logger, the failure callback and the handler that clears the trace
 * afterwards.
 */
package com.stripe.firmware.stacktrace

import com.stripe.loggingmodels.StructuredEventLogger
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.EventData
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.FirmwareStackTraceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareTraceCollector(
    private val owner: DefaultFirmwareStackTraceObserver,
) : FlowCollector<FirmwareStackTrace> {

    override suspend fun emit(trace: FirmwareStackTrace) {
        val logger: StructuredEventLogger = owner.structuredEventLogger
        logger.log(
            EventData(
                event = FirmwareStackTraceEvent(
                    crash_id = trace.crashID,
                    cfsr = trace.cfsr,
                    addresses = listOf(trace.addr0, trace.addr1),
                    firmware_version = trace.firmwareVersion,
                ),
            ),
            "FirmwareStackTraceObserver",
        ) {
            owner.onLogFailure(it)
        }
        // Runs after log returns and uses the hex form of the crash ID, while the event itself
        // carries the plain crashID.
        owner.clearStackTraceHandler.clearStackTrace(trace.crashIDHex)
    }
}
