package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.TerminalException

/** Provides connection tokens for activation calls. */
interface ActivationConnectionTokenProvider {
    /** Refreshes the connection token and returns it for immediate use. */
    @Throws(TerminalException::class)
    fun getTokenAndRefresh(): String

    /** Returns current connection token (which may be expired). */
    @Throws(TerminalException::class)
    fun getToken(): String
}
