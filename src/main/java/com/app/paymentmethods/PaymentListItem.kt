package com.app.paymentmethods

/** A row of the payment-method picker: a section header or a payment method. */
internal sealed interface PaymentListItem
