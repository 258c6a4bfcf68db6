// Stand-ins for the terminal SDK's REST messages: the payment method sent with a request (the
// card-present fields its callers set) and the connection type (only typed here).
package com.stripe.proto.api.rest

data class RequestedPaymentMethod(
    val type: String? = null,
    val interac_present: RequestedCardPresent? = null,
) {
    data class RequestedCardPresent(
        val read_method: String? = null,
        val wallet_type: String? = null,
        val encryption_version: String? = null,
        val encrypted_Cryptogram: String? = null,
        val emv: Emv? = null,
    ) {
        data class Emv(val data_type: String? = null, val encryption_data: EncryptionData? = null, val data: String? = null) {
            enum class Format { track_2 }
        }

        data class EncryptionData(
            val data_format: Emv.Format? = null,
            val standard_encryption_type: StandardEncryptionType? = null,
        )

        enum class StandardEncryptionType { pdk_aes }
    }
}

class ConnectionType
