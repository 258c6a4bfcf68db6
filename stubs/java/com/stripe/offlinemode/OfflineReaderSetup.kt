// Stand-in for the terminal SDK's offline-mode setup, told when a reader of an account is activated.
package com.stripe.offlinemode

import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader

interface OfflineReaderSetup {
    fun onReaderActivated(accountId: String, reader: Reader, connectionConfiguration: ConnectionConfiguration)
}
