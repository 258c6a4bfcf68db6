package com.stripe.transaction.payment

import com.stripe.proto.api.rest.RequestedPaymentMethod
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * A payment to collect; restSource is the payment method as the API request carries it.
 */
open class Payment {
    var restSource: RequestedPaymentMethod = RequestedPaymentMethod()
}

/** A payment with a method that is not a card, such as a QR code. */
class NonCardPayment(val paymentMethodType: PaymentMethodType) : Payment()
