package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentOption
import com.stripe.stripeterminal.external.models.TerminalException

/** Fetches a connection token for the reader's backend session. */
interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)

    fun onFailure(e: ConnectionTokenException)
}

interface Callback {
    fun onSuccess()

    fun onFailure(e: TerminalException)
}

/** The integrator's answer to a payment-method selection request. */
interface PaymentMethodSelectionCallback {
    fun onSuccess(paymentOption: PaymentOption)

    fun onFailure(exception: Exception)
}
