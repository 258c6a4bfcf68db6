// Stand-ins for the terminal SDK's Wire messages of the on-device reader service (api.sdk).
package com.stripe.proto.api.sdk

import com.squareup.wire.Message
import com.stripe.proto.StringFieldsAdapter

class CreateConnectionTokenRequest : Message<CreateConnectionTokenRequest, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(CreateConnectionTokenRequest::class, emptyList(), fieldsOf = { emptyList() }) {
            CreateConnectionTokenRequest()
        }
    }
}

class CreateConnectionTokenResponse(
    @JvmField val connection_token: String = "",
) : Message<CreateConnectionTokenResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(
            CreateConnectionTokenResponse::class,
            listOf("connection_token"),
            fieldsOf = { listOf(it.connection_token) },
        ) { CreateConnectionTokenResponse(it[0] ?: "") }
    }
}

class QueryPaymentMethodResponse : Message<QueryPaymentMethodResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(QueryPaymentMethodResponse::class, emptyList(), fieldsOf = { emptyList() }) {
            QueryPaymentMethodResponse()
        }
    }
}

class CancelCollectDataResponse : Message<CancelCollectDataResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(CancelCollectDataResponse::class, emptyList(), fieldsOf = { emptyList() }) {
            CancelCollectDataResponse()
        }
    }
}

class CancelCollectPaymentMethodResponse : Message<CancelCollectPaymentMethodResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(CancelCollectPaymentMethodResponse::class, emptyList(), fieldsOf = { emptyList() }) {
            CancelCollectPaymentMethodResponse()
        }
    }
}

class CancelConfirmPaymentIntentResponse : Message<CancelConfirmPaymentIntentResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(CancelConfirmPaymentIntentResponse::class, emptyList(), fieldsOf = { emptyList() }) {
            CancelConfirmPaymentIntentResponse()
        }
    }
}

class CancelConfirmInteracRefundResponse : Message<CancelConfirmInteracRefundResponse, Nothing>(ADAPTER, okio.ByteString.EMPTY) {
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    companion object {
        @JvmField
        val ADAPTER = StringFieldsAdapter(CancelConfirmInteracRefundResponse::class, emptyList(), fieldsOf = { emptyList() }) {
            CancelConfirmInteracRefundResponse()
        }
    }
}
