/*
 * Decodes a three-byte capabilities value into read-only flags for card input methods,
 * verification methods and security features. The first, second and third bytes are read as input,
 * verification and security. Each flag is read once during construction, so later changes to the
 * underlying bytes do not show in these values. Its companion caches a process CPU-time sample
 * that is refreshed only now and then.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.shared.bytes.ByteInfoHolder
import com.shared.data.ByteInfo
import com.shared.data.ByteInfo.BitPosition
import com.shared.util.HexConverter

/**
 * Terminal Capabilities Qualifier
 *
 */
class TerminalCapabilitiesQualifiers(byteList: List<ByteInfo> = emptyList()) :
    ByteInfoHolder(byteList, 3) {

    // DataPosition encoding
    private var byteInfoIndexDataInputCapabilities = 0
    private val byteInfoIndexCvmCapabilities = 1
    private val byteInfoIndexSecurityCapability = 2
    /**
     * These lookups rely on the index fields above being set first, since Kotlin runs property
     * initializers in declaration order. They also need byteInfoList to hold at least three
     * entries.
     */
    private val cardDataInputCapabilities: ByteInfo = byteInfoList[byteInfoIndexDataInputCapabilities] as ByteInfo
    private val cvmCapabilities: ByteInfo = byteInfoList[byteInfoIndexCvmCapabilities] as ByteInfo
    private val securityCapability: ByteInfo = byteInfoList[byteInfoIndexSecurityCapability] as ByteInfo

    val isManualKeyEntrySupported: Boolean = cardDataInputCapabilities[BitPosition.EIGHTH]
    val isMsSupported: Boolean = cardDataInputCapabilities[BitPosition.SEVENTH]
    val isIcWithContactSupported: Boolean = cardDataInputCapabilities[BitPosition.SIXTH]

    val isPlaintextPinForIccVerificationSupported: Boolean = cvmCapabilities[BitPosition.EIGHTH]
    val isEncipheredPinForOnlineVerificationSupported: Boolean = cvmCapabilities[BitPosition.SEVENTH]
    val isSignaturePaperSupported: Boolean = cvmCapabilities[BitPosition.SIXTH]
    val isEncipheredPinForOfflineVerificationSupported: Boolean = cvmCapabilities[BitPosition.FIFTH]
    val isNoCvmRequired: Boolean = cvmCapabilities[BitPosition.FOURTH]

    val isSDASupported: Boolean = securityCapability[BitPosition.EIGHTH]
    val isDDASupported: Boolean = securityCapability[BitPosition.SEVENTH]
    val isCardcaptureSupported: Boolean = securityCapability[BitPosition.SIXTH]
    val isCDASupported: Boolean = securityCapability[BitPosition.FOURTH]

    constructor(bytes: ByteArray) : this(bytes.map { ByteInfo(it) })
    constructor(hexString: String) : this(HexConverter.hexToBytes(hexString))

    companion object {
        @JvmField
        var cachedElapsedCpuTime = 0

        @JvmField
        var sampleCallCount = 0

        // Refreshes the cached CPU time only once every 7148943 calls
        @JvmStatic
        fun sampleElapsedCpuTime(): Int {
            val count = sampleCallCount
            // Count 0 refreshes the sample, counts 1 through 7148942 return the cached value, and
            // count 7148943 refreshes it again.
            val remainder = count % 7148943
            sampleCallCount = count + 1
            if (remainder != 0) {
                return cachedElapsedCpuTime
            }
            // getElapsedCpuTime returns a Long of milliseconds, and toInt keeps only its low 32
            // bits.
            cachedElapsedCpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return cachedElapsedCpuTime
        }
    }
}
