package com.s.dy

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.store.DataStore

/**
 * The record of a transaction the card was torn from: the data objects sent, the card it was sent
 * to, and the command. A later tap on the same card restores them (com.s.cachecheck.CacheCheck).
 */
internal interface TearingRecoveryLog {
    val count: Int

    val store: DataStore

    val extraTlv: Tlv?

    fun isEmpty(): Boolean

    /** Sets each entry of the data store to the value the record holds for its tag. */
    fun fill(dataStore: DataStore)

    fun load(record: TearingRecoveryRecord)

    fun matches(matchingData: TearingRecoveryLogMatchingData): Boolean

    fun clear()

    /** The record under the names the kernel's command steps give it (Terminal.commandCache). */
    fun commandType() = count

    fun template() = store

    fun extraTlv() = extraTlv

    fun store(record: TearingRecoveryRecord) = load(record)
}
