/*
 * Ignores the connection configuration and always reports the reader as not embedded.
 */
package com.stripe.activate

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

data object NotEmbeddedReaderActivationProvider : ReaderActivationInfoProvider {
    override fun getInfo(
        connectionConfiguration: ConnectionConfiguration,
    ): ReaderActivationInfo {
        return ReaderActivationInfo.NotEmbedded
    }
}
