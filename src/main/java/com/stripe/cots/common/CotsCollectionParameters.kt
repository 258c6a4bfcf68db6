/*
 * Describes what the reader app wants collected and turns it into the payment-collection and
 * transaction types used downstream. toPaymentMethodCollectionType picks a Sale, SetupIntent or
 * Refund variant by collectionType. It passes through the intent id, amount, routing priority and
 * method types and sets every other option to a constant. toTransactionType maps the same
 * collection types onto transaction types.
 */
package com.stripe.cots.common

import com.stripe.hardware.paymentcollection.TransactionType
import com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.stripe.stripeterminal.external.models.RoutingPriority
import com.stripe.transaction.PaymentMethodCollectionType

/**
 * What the reader app asks the simulated reader to collect.
 */
data class CotsCollectionParameters(
    val collectionType: CotsCollectionType,
    val intentId: String?,
    val amount: Long,
    val routingPriority: RoutingPriority?,
    val paymentMethodTypes: List<PaymentMethodType>,
    val collectionReason: CollectSetupIntentConfiguration.CollectionReason?,
)

/**
 * The when is an expression with no else branch, so adding a CotsCollectionType constant will not
 * compile until a branch is added here and in toTransactionType.
 */
fun CotsCollectionParameters.toPaymentMethodCollectionType(): PaymentMethodCollectionType {
    return when (this.collectionType) {
        // A sale always asks for a signature and auto-starts the platform card. priorityHints is a
        // one-element list when the routing priority maps to a proto value, and null otherwise.
        CotsCollectionType.SALE -> {
            PaymentMethodCollectionType.Sale(
                paymentIntentId = this.intentId,
                amount = this.amount,
                collectSignature = true,
                cvv2Required = false,
                isCheckCard = false,
                bypassTiming = false,
                isExpressDebit = false,
                configRawJson = null,
                priorityHints = this.routingPriority?.toProto()?.let { listOf(it) },
                enterpriseAttribute = null,
                paymentCreationFeatureFlags = null,
                isEmvOnMsr = false,
                autoStartPlatformCard = true,
                clientFeatureFlags = null,
                idempotencyKey = null,
                clientAttemptId = null,
                collectionOptions = this.paymentMethodTypes,
                surchargeIntent = false,
                isMxPanEntry = false,
                merchantLocation = null,
                terminalNativeConfirmation = null,
            )
        }
        // An explicit collectionReason wins. Only when it is null does the branch fall back to
        // VERIFY for VERIFY collections and SAVE_CARD for SAVE_CARD ones, so a SAVE_CARD
        // collection given an explicit VERIFY reason is sent as VERIFY.
        CotsCollectionType.SAVE_CARD,
        CotsCollectionType.VERIFY -> {
            PaymentMethodCollectionType.SetupIntent(
                setupIntentId = this.intentId,
                setupFutureUsageOffSession = false,
                merchantInitiated = true,
                testMacrTxnRestFeature = false,
                forceBankUiFlow = false,
                merchantLocation = null,
                collectionRestrictions = null,
                setupIntent = com.stripe.proto.model.rest.SetupIntent(this.intentId ?: ""),
                enableAymt = false,
                enterpriseAttribute = null,
                idempotencyKey = null,
                collectionReason = this.collectionReason
                    ?: if (this.collectionType == CotsCollectionType.VERIFY) {
                        com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration.CollectionReason.VERIFY
                    } else {
                        com.stripe.stripeterminal.external.models.CollectSetupIntentConfiguration.CollectionReason.SAVE_CARD
                    },
            )
        }
        // Refunds pass no currency and set byPassUi, and the amount is forwarded unchanged.
        CotsCollectionType.REFUND -> {
            PaymentMethodCollectionType.Refund(
                amount = this.amount,
                currency = null,
                paymentIntentId = this.intentId,
                byPassUi = true,
            )
        }
    }
}

/**
 * Only DOMESTIC and INTERNATIONAL have a proto counterpart: for example, INTERNATIONAL becomes
 * international, while any other value becomes null.
 */
private fun com.stripe.stripeterminal.external.models.RoutingPriority.toProto():
    com.stripe.proto.model.rest.PaymentMethodOptions.RoutingPriority? {
    return when (this) {
        com.stripe.stripeterminal.external.models.RoutingPriority.DOMESTIC ->
            com.stripe.proto.model.rest.PaymentMethodOptions.RoutingPriority.domestic
        com.stripe.stripeterminal.external.models.RoutingPriority.INTERNATIONAL ->
            com.stripe.proto.model.rest.PaymentMethodOptions.RoutingPriority.international
        else -> null
    }
}

fun CotsCollectionType.toTransactionType(): TransactionType {
    return when (this) {
        CotsCollectionType.SALE -> TransactionType.CHARGE
        CotsCollectionType.REFUND -> TransactionType.REFUND
        // Setup collections report CHARGE just like sales, and only REFUND maps to REFUND.
        CotsCollectionType.SAVE_CARD,
        CotsCollectionType.VERIFY -> TransactionType.CHARGE
    }
}
