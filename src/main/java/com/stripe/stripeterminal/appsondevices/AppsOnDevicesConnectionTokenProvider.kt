/*
 * Supplies a connection token provider that never returns a token: every fetch fails the callback
 * at once with a ConnectionTokenException that wraps a NotImplementedError, both carrying the same
 * misconfiguration message.
 */
package com.stripe.stripeterminal.appsondevices

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

internal class AppsOnDevicesConnectionTokenProvider : ConnectionTokenProvider {

    private val message = "Potential misconfiguration detected. Please check your integration."

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        callback.onFailure(
            ConnectionTokenException(
                message,
                NotImplementedError(
                    message
                )
            )
        )
    }
}
