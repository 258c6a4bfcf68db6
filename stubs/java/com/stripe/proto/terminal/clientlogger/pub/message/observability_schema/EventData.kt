// Stand-ins for the terminal SDK's observability-schema messages: an event and the firmware stack trace.
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

data class EventData(val event: FirmwareStackTraceEvent? = null)

data class FirmwareStackTraceEvent(
    val crash_id: Int = 0,
    val cfsr: Int = 0,
    val addresses: List<Int> = emptyList(),
    val firmware_version: String = "",
)
