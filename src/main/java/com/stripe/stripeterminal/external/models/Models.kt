package com.stripe.stripeterminal.external.models

/** Payment methods a reader can take: the card ones and the non-card (QR) ones. */
enum class PaymentMethodType {
    CARD_PRESENT,
    INTERAC_PRESENT,
    WECHAT_PAY,
    AFFIRM,
    PAYNOW;

    fun isNonCardPaymentMethod(): Boolean = this != CARD_PRESENT && this != INTERAC_PRESENT
}

/** What the customer picks: any card method, or one non-card method. */
sealed class PaymentOption {
    object CardPayment : PaymentOption() {
        override fun toString() = "CardPayment"
    }

    data class NonCardPayment(val type: PaymentMethodType) : PaymentOption()
}

data class PaymentIntent(val id: String, val amount: Long, val currency: String)

enum class DisconnectReason { UNKNOWN }

enum class CustomerCancellation { ENABLE_IF_AVAILABLE, ENABLE, DISABLE }

data class MotoConfiguration(val skipCnpEligibility: Boolean = false)

data class SurchargeConsent private constructor(val collection: Boolean) {
    class Builder {
        private var collection = false

        fun setCollection(value: Boolean): Builder = apply { collection = value }

        fun build() = SurchargeConsent(collection)
    }
}

data class OfflineDetails(val storedAtMillis: Long)

enum class OfflineBehavior { PREFER_ONLINE, REQUIRE_ONLINE, FORCE_OFFLINE }

enum class RoutingPriority { DOMESTIC, INTERNATIONAL }

data class Location(val id: String?, val displayName: String?)

/** The way a reader is connected; the SDK's configuration of one connection. */
open class ConnectionConfiguration(val locationId: String? = null)

/** A reader; activation gives it its backend id, location and version. */
class Reader(val serialNumber: String) {
    var id: String? = null
        private set
    var location: Location? = null
        private set
    var softwareVersion: String? = null
        private set

    fun activate(id: String, location: Location?, softwareVersion: String) {
        this.id = id
        this.location = location
        this.softwareVersion = softwareVersion
    }
}
