/*
 * Wraps a transaction's ProcessingData and a list of TLVs for lookup by tag, with value equality
 * over both and a JSON form for toString.
 */
package com.engine.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.engine.terminal.TerminalStatus
import com.s.dt.Json

class TagValues(
    private val processingData: ProcessingData,
    private val tlvs: List<Tlv>
) {
    val terminalStatus: TerminalStatus = processingData.terminalStatus()

    override fun toString() = Json.toJson2(this)

    /** Returns the TLV with the given tag, or an empty one when it is absent. */
    fun findTlv(tag: String): Tlv {
        // With duplicate tags the first one wins, and an absent tag yields a new Tlv(tag), so
        // callers never get null.
        return tlvs.firstOrNull { it.tag == tag }
            ?: Tlv(tag)
    }

    override fun equals(
        other: Any?
    ) = this === other || (other is TagValues &&
            processingData == other.processingData &&
            tlvs == other.tlvs)

    override fun hashCode() = processingData.hashCode() * 31 + tlvs.hashCode()
}
