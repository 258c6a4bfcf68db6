/*
 * Listens for AIDL connection loss and logs every disconnect at debug level along with its
 * unexpected flag.
 */
package com.stripe.stripeterminal.appsondevices

import com.stripe.core.aidlrpcclient.AidlConnectionListener
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.DisconnectReason
import com.stripe.stripeterminal.internal.common.TerminalStatusManager

internal class HandoffAidlConnectionListener(
  private val terminalStatusManager: TerminalStatusManager,
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : AidlConnectionListener {

  override fun onDisconnect(unexpected: Boolean) {
    logger.d("onDisconnect", "unexpected" to unexpected)
    // Only an unexpected disconnect changes terminal status, reported as a reader disconnect with
    // reason UNKNOWN; an expected one is just logged.
    if (unexpected) {
      terminalStatusManager.reportReaderDisconnected(DisconnectReason.UNKNOWN)
    }
  }
}
