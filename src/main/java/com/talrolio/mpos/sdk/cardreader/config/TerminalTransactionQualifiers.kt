/*
 * Reads and edits reader qualifier flags kept as a list of ByteInfo objects, which can be built
 * from that list, from raw bytes or from a hex string. Bytes 0, 1 and 2 are fetched once at
 * construction. Most flags are copied out of those bytes into vals at that moment, so later setBit
 * calls do not change them. Only the online-cryptogram and CVM-required flags are getters that
 * read byte 1 each time, which matches the two setters.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.support.bytes.ByteInfo
import com.support.qualifiers.ByteQualifiers
import com.support.util.hexToBytes

class TerminalTransactionQualifiers(private val byteList: List<ByteInfo> = emptyList()) :
        ByteQualifiers(byteList, 4) {

    /**
     * These indices must stay declared above the byte lookups, because Kotlin runs property
     * initializers in declaration order; if they came after, they would still read as 0 during
     * those lookups.
     */
    private var byteInfoIndexReaderCapabilities: Int = 0
    private val byteInfoIndexReaderCvmRequirements: Int = 1
    private val byteInfoIndexReaderAdditionalCapabilities: Int = 2

    private val readerCapabilities = getByteInfoList()[byteInfoIndexReaderCapabilities]
    private val readerCvmRequirements = getByteInfoList()[byteInfoIndexReaderCvmRequirements]
    private val readerAdditionalCapabilities =
            getByteInfoList()[byteInfoIndexReaderAdditionalCapabilities]

    constructor(bs: ByteArray) : this(bs.map { ByteInfo(it) })

    constructor(s: String) : this(s.hexToBytes())

    val isMsModeSupported: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.EIGHTH)
    val isEmvModeSupported: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.SIXTH)
    val isEmvCcSupported: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.FIFTH)

    val isReaderOfflineOnly: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.FOURTH)
    val isOnlinePinSupported: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.THIRD)
    val isSignatureSupported: Boolean = readerCapabilities.isBitSet(ByteInfo.BitPosition.SECOND)
    val isOdaForOnlineAuthorisationSupported: Boolean =
            readerCapabilities.isBitSet(ByteInfo.BitPosition.FIRST)

    /**
     * This is a getter and not a stored val, so it reflects setOnlineCryptogramRequired straight
     * away.
     */
    val isOnlineCryptogramRequired: Boolean
        get() {
            return readerCvmRequirements.isBitSet(ByteInfo.BitPosition.EIGHTH)
        }

    val isCvmRequired: Boolean
        get() {
            return readerCvmRequirements.isBitSet(ByteInfo.BitPosition.SEVENTH)
        }

    val isCCOfflinePinSupported: Boolean = readerCvmRequirements.isBitSet(ByteInfo.BitPosition.SIXTH)

    val isIssuerUpdateProcessingSupported: Boolean =
            readerAdditionalCapabilities.isBitSet(ByteInfo.BitPosition.EIGHTH)

    val isConsumerDeviceCvmSupported: Boolean =
            readerAdditionalCapabilities.isBitSet(ByteInfo.BitPosition.SEVENTH)

    fun setOnlineCryptogramRequired(readerOnlineCryptogramRequired: Boolean) {
        readerCvmRequirements.setBit(ByteInfo.BitPosition.EIGHTH, readerOnlineCryptogramRequired)
    }

    fun setCvmRequired(readerCvmRequired: Boolean) {
        readerCvmRequirements.setBit(ByteInfo.BitPosition.SEVENTH, readerCvmRequired)
    }

    fun copy(): TerminalTransactionQualifiers {
        // Each ByteInfo goes through its own copy(), so the new instance does not share this one's
        // ByteInfo objects, and setters called on it work on separate objects.
        val copiedByteInfoList = getByteInfoList().map { it.copy() }
        return TerminalTransactionQualifiers(copiedByteInfoList)
    }
}
