/*
 * Holds nullable contactless entry-point settings (limits, zero-amount handling and qualifiers)
 * and renders itself through Json.toJson. Its companion also caches a process CPU-time sample that
 * is refreshed only now and then.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.dp.Amount
import com.s.dt.Json

data class EntryPointConfigurationData(
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Amount?,
    val readerContactlessFloorLimit: Amount?,
    val readerCvmRequiredLimit: Amount?,
    val terminalFloorLimit: Amount?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    override fun toString(): String = Json.toJson(this)

    companion object {
        @JvmField
        var sampleCallCount = 0

        @JvmField
        var cachedElapsedCpuTime = 0

        // Refreshes the cached CPU time only once every 8240165 calls
        @JvmStatic
        fun sampleElapsedCpuTime(): Int {
            val count = sampleCallCount
            // The first call sees count 0 and refreshes the sample. The next 8240164 calls return
            // the cached value, and the call that sees 8240165 refreshes it again.
            val remainder = count % 8240165
            sampleCallCount = count + 1
            if (remainder != 0) {
                return cachedElapsedCpuTime
            }
            cachedElapsedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return cachedElapsedCpuTime
        }
    }
}
