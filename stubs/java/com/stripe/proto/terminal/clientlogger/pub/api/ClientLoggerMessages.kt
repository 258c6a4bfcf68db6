// Stand-ins for the terminal SDK's Wire messages of the client-logger schema: events and spans (their
// name is required) and the report requests that carry them.
package com.stripe.proto.terminal.clientlogger.pub.api

import com.squareup.wire.Message
import com.stripe.proto.StringFieldsAdapter

class ProxyEventPb(@JvmField val event_name: String) : Message<ProxyEventPb, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(ProxyEventPb::class, listOf("event_name"), setOf("event_name"), { listOf(it.event_name) }) {
            ProxyEventPb(it[0]!!)
        }
    }
}

class ProxySpanPb(@JvmField val span_name: String) : Message<ProxySpanPb, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(ProxySpanPb::class, listOf("span_name"), setOf("span_name"), { listOf(it.span_name) }) {
            ProxySpanPb(it[0]!!)
        }
    }
}

data class ReportEventRequest(val events: List<ProxyEventPb> = emptyList())

data class ReportTraceRequest(val spans: List<ProxySpanPb> = emptyList())

class ReportEventResponse

class ReportTraceResponse
