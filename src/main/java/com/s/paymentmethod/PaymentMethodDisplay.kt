package com.s.paymentmethod

/** What the payment-method picker shows of a payment method. */
internal interface PaymentMethodDisplay
