/*
 * Implements the token provider as a pass-through to the connection token repository: both methods
 * return the repository's result and let its TerminalException propagate.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository

internal class DefaultActivationConnectionTokenProvider(
    private val repository: ConnectionTokenRepository
) : ActivationConnectionTokenProvider {
    @Throws(TerminalException::class)
    override fun getTokenAndRefresh(): String {
        return repository.getTokenAndRefresh()
    }

    /**
     * Unlike getTokenAndRefresh, this requests no refresh.
     */
    @Throws(TerminalException::class)
    override fun getToken(): String {
        return repository.getToken()
    }
}
