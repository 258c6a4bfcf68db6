package com.stripe.transaction

import com.stripe.proto.model.rest.Location
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * What a payment-method collection is for, with what the reader and the API need to carry it out.
 */
sealed class PaymentMethodCollectionType {

    data class Sale(
        val paymentIntentId: String?,
        val amount: Long,
        val collectSignature: Boolean,
        val cvv2Required: Boolean,
        val isCheckCard: Boolean,
        val bypassTiming: Boolean,
        val isExpressDebit: Boolean,
        val configRawJson: String?,
        val priorityHints: List<PaymentMethodOptions.RoutingPriority>?,
        val enterpriseAttribute: String?,
        val paymentCreationFeatureFlags: Map<String, String>?,
        val isEmvOnMsr: Boolean,
        val autoStartPlatformCard: Boolean,
        val clientFeatureFlags: Map<String, String>?,
        val idempotencyKey: String?,
        val clientAttemptId: String?,
        val collectionOptions: List<PaymentMethodType>,
        val surchargeIntent: Boolean,
        val isMxPanEntry: Boolean,
        val merchantLocation: Location?,
        val terminalNativeConfirmation: Boolean?,
    ) : PaymentMethodCollectionType()

    data class SetupIntent(
        val setupIntentId: String?,
        val setupFutureUsageOffSession: Boolean,
        val merchantInitiated: Boolean,
        val testMacrTxnRestFeature: Boolean,
        val forceBankUiFlow: Boolean,
        val merchantLocation: Location?,
        val collectionRestrictions: List<PaymentMethodType>?,
        val setupIntent: com.stripe.proto.model.rest.SetupIntent,
        val enableAymt: Boolean,
        val enterpriseAttribute: String?,
        val idempotencyKey: String?,
        val collectionReason: CollectSetupIntentConfiguration.CollectionReason,
    ) : PaymentMethodCollectionType()

    data class Refund(
        val amount: Long,
        val currency: String?,
        val paymentIntentId: String?,
        val byPassUi: Boolean,
    ) : PaymentMethodCollectionType()
}
