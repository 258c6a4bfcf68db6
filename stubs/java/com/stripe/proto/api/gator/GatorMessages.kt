// Stand-ins for the terminal SDK's Wire messages of the older (Gator) log schema: events and spans.
package com.stripe.proto.api.gator

import com.squareup.wire.Message
import com.stripe.proto.StringFieldsAdapter

class ProxyEventPb(@JvmField val event_name: String? = null) : Message<ProxyEventPb, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(ProxyEventPb::class, listOf("event_name"), fieldsOf = { listOf(it.event_name) }) {
            ProxyEventPb(it[0])
        }
    }
}

class ProxySpanPb(@JvmField val span_name: String? = null) : Message<ProxySpanPb, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(ProxySpanPb::class, listOf("span_name"), fieldsOf = { listOf(it.span_name) }) {
            ProxySpanPb(it[0])
        }
    }
}
