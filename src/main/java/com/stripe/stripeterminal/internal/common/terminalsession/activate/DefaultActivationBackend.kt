/*
 * Implements the activation backend by delegating to the resource repository. It passes the
 * reader, the connection configuration and the adapter's activateReader as a function reference,
 * and returns the repository's response unchanged.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.resourcerepository.ResourceRepository
import com.stripe.terminal.api.ActivateReaderResponse

internal class DefaultActivationBackend(
    private val resourceRepository: ResourceRepository,
    private val adapter: Adapter,
) : ActivationBackend {
    @Throws(TerminalException::class)
    override fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
    ): ActivateReaderResponse {
        // The adapter call is passed as a reference rather than invoked here, so the repository
        // controls when it runs.
        return resourceRepository.activateReader(
            reader,
            connectionConfiguration,
            adapter::activateReader,
        )
    }
}
