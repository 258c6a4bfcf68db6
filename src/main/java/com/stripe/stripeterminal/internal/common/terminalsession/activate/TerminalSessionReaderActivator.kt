/*
 * Defines the activator contract: one call that activates and processes, plus the two stages as
 * separate calls. Each returns the activation response and throws TerminalException on failure.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.terminal.api.ActivateReaderResponse

/** Activates readers and processes their activation responses. */
internal interface TerminalSessionReaderActivator {
    @Throws(TerminalException::class)
    fun activateReaderAndProcessActivation(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateReaderResponse

    /**
     * In the default implementation this only performs the backend call and leaves the reader
     * untouched.
     */
    @Throws(TerminalException::class)
    fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration
    ): ActivateReaderResponse

    @Throws(TerminalException::class)
    fun processActivateReaderResponse(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
        response: ActivateReaderResponse
    ): ActivateReaderResponse
}
