package com.stripe.stripeterminal.internal.models

import com.stripe.proto.api.sdk.QueryPaymentMethodResponse

/** A payment method collected by the reader, and whether it was collected offline. */
data class PaymentMethodData(val response: QueryPaymentMethodResponse, val isOffline: Boolean)
