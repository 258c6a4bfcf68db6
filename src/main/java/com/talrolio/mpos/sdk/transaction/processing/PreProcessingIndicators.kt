/*
 * Holds the preprocessing flags and optional terminal transaction qualifiers for one check, and
 * reports "online cryptogram required" through EntryPointIndicators. Instances come from the
 * primary constructor, from PreProcessingIndicatorData (which supplies only the qualifiers and the
 * floor limit flag), or from copy(). The companion object keeps a shared call counter and a cached
 * id for nextId().
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.data.external.PreProcessingIndicatorData
import com.s.dt.Json

class PreProcessingIndicators(
    var terminalTransactionQualifiers: TerminalTransactionQualifiers? = null,
    var isForced: Boolean = false,
    var offline: Boolean = false,
    var contactless: Boolean = false,
    var signature: Boolean = false,
    var floorLimitExceeded: Boolean = false
) : com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointIndicators {
    /** The TTQ copy's "online cryptogram required". */
    override fun isOnlineCryptogramRequired() = terminalTransactionQualifiers?.isOnlineCryptogramRequired ?: false

    companion object {
        @JvmField
        var cachedId: Int = 0
        @JvmField
        var idCounter: Int = 0

        // Refreshes the cached value from the process CPU time once every 9094845 calls.
        @JvmStatic
        fun nextId(): Int = if (idCounter++ % 9094845 == 0)
            /**
             * idCounter++ tests the old value, so call 0 and calls 9094845, 18189690 and so on
             * read the CPU time; every other call returns cachedId unchanged.
             */
            android.os.Process.getElapsedCpuTime().toInt()
                .also { cachedId = it } else cachedId
    }

    /**
     * isForced, offline, contactless and signature keep their default of false.
     */
    constructor(data: PreProcessingIndicatorData):
            this(terminalTransactionQualifiers = data.terminalTransactionQualifiers,
        floorLimitExceeded = data.readerContactlessFloorLimitExceeded)

    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(qualifiers: TerminalTransactionQualifiers?, isForced: Boolean, offline: Boolean, contactless: Boolean,
                signature: Boolean, floorLimitExceeded: Boolean, mask: Int, marker: Any?) :
            this(qualifiers, isForced, offline, contactless, signature, floorLimitExceeded)

    /**
     * The text is the Json form of this object, not a field list built here.
     */
    override fun toString(): String {
        return Json.toJson(this)
    }

    /**
     * The flags are copied by value; the qualifiers go through their own copy(), and null stays
     * null.
     */
    fun copy(): PreProcessingIndicators = PreProcessingIndicators(
        terminalTransactionQualifiers?.copy(),
        isForced,
        offline,
        contactless,
        signature,
        floorLimitExceeded)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreProcessingIndicators) return false

        if (terminalTransactionQualifiers != other.terminalTransactionQualifiers) return false
        if (isForced != other.isForced) return false
        if (offline != other.offline) return false
        if (contactless != other.contactless) return false
        if (signature != other.signature) return false
        if (floorLimitExceeded != other.floorLimitExceeded) return false

        return true
    }

    /**
     * Mixes the same six fields that equals compares: null qualifiers count as 0 and each flag as
     * 1 or 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = terminalTransactionQualifiers?.hashCode() ?: 0
        result = 31 * result + (if (isForced) 1 else 0)
        result = 31 * result + (if (offline) 1 else 0)
        result = 31 * result + (if (contactless) 1 else 0)
        result = 31 * result + (if (signature) 1 else 0)
        result = 31 * result + (if (floorLimitExceeded) 1 else 0)
        return result
    }
}
