package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.external.callable.PaymentMethodSelectionCallback
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentOption

/** The integrator's listener of the reader, as the SDK relays it. */
interface ProxyReaderListener {
    fun hasPaymentMethodSelectionListener(): Boolean

    fun onPaymentMethodSelectionRequired(
        paymentIntent: PaymentIntent,
        paymentOptions: List<PaymentOption>,
        callback: PaymentMethodSelectionCallback,
    )

    fun onDisconnect(reason: DisconnectReason)
}

/** Holds the integrator's reader listener and tells it of the reader's status. */
class TerminalStatusManager {
    @Volatile
    private var proxyReaderListener: ProxyReaderListener? = null

    fun setProxyReaderListener(listener: ProxyReaderListener?) {
        proxyReaderListener = listener
    }

    fun getProxyReaderListener(): ProxyReaderListener? = proxyReaderListener

    fun reportReaderDisconnected(reason: DisconnectReason) {
        proxyReaderListener?.onDisconnect(reason)
    }
}
