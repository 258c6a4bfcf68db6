/*
 * Declares the single backend operation that activates a reader for a connection configuration and
 * returns the activation response, with failures reported as TerminalException.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.terminal.api.ActivateReaderResponse

/** Backend that performs the reader activation call used by [TerminalSessionReaderActivator]. */
interface ActivationBackend {
    /**
     * Implementations may throw TerminalException instead of returning a response.
     */
    @Throws(TerminalException::class)
    fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
    ): ActivateReaderResponse
}
