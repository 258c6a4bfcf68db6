package com.stripe.stripeterminal.internal.common.resourcerepository

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.internal.common.tokenrepositories.ConnectionTokenRepository
import com.stripe.terminal.api.ActivateReaderResponse

fun interface ReaderActivationListener {
    fun onReaderActivated(
        connectionConfiguration: ConnectionConfiguration,
        reader: Reader,
        response: ActivateReaderResponse,
    )
}

/** Calls the backend with the current connection token. */
class ResourceRepository(private val connectionTokenRepository: ConnectionTokenRepository) {
    fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
        activate: (Reader, ConnectionConfiguration, String) -> ActivateReaderResponse,
    ): ActivateReaderResponse =
        activate(reader, connectionConfiguration, connectionTokenRepository.getToken())
}
