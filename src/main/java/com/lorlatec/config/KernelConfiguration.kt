/*
 * Groups the transaction qualifiers, kernel settings, dispatcher and slot into one value, each of
 * them nullable. toString hands the whole object to Describer.describe in place of the data-class
 * default.
 */
package com.lorlatec.config

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.lorlatec.dispatch.Dispatcher
import com.lorlatec.slot.Slot
import com.lorlatec.util.Describer

data class KernelConfiguration(
    @JvmField val transactionQualifiers: TerminalTransactionQualifiers?,
    @JvmField val settings: KernelSettings?,
    @JvmField val dispatcher: Dispatcher?,
    @JvmField val slot: Slot?
    ) {

    override fun toString(): String = Describer.describe(this)
}
