package com.stripe.stripeterminal.internal.common

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.terminal.api.ActivateReaderResponse

/** The connection-type-specific part of the SDK (one per way a reader is connected). */
interface Adapter {
    fun activateReader(
        reader: Reader,
        connectionConfiguration: ConnectionConfiguration,
        connectionToken: String,
    ): ActivateReaderResponse

    fun onReaderActivated(reader: Reader, response: ActivateReaderResponse)
}
