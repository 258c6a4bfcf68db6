/*
 * Holds issuer script data as raw bytes, taken from a Tlv's encoding or a hex string, and compares
 * and hashes them by array content rather than by identity. The companion object keeps a shared,
 * cached elapsed-realtime timestamp that instances never read or write.
 */
package com.talrolio.mpos.sdk.data.external

import android.os.SystemClock
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.shared.data.ByteData
import com.shared.util.hexToByteArray
import java.util.Arrays

data class IssuerScriptCommands(private val content: ByteArray = byteArrayOf()) : ByteData {

    constructor(tlv: Tlv) : this(content = tlv.toByteArray())

    constructor(string: String) : this(content = string.hexToByteArray())

    /**
     * Computed once at construction; clear() zeroes the bytes without shrinking the array, so this
     * stays true after clearing.
     */
    val isAvailable = content.isNotEmpty()

    override fun toByteArray(): ByteArray = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IssuerScriptCommands

        if (!content.contentEquals(other.content)) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + isAvailable.hashCode()
        return result
    }

    companion object {
        // Cached elapsed-realtime value, refreshed once every 8613881 calls
        @JvmField
        var counter = 0
        @JvmField
        var timestamp: Int = 0

        @JvmStatic
        fun nextTimestamp(): Int {
            // The post-increment makes the very first call (counter 0) refresh, and the next
            // refresh happens only when counter reaches 8613881, so the calls in between return
            // the cached value.
            if (counter++ % 8613881 == 0) {
                timestamp = SystemClock.elapsedRealtime().toInt()
            }
            return timestamp
        }
    }

    override fun clear() = content.fill(0)

    override fun toString(): String {
        return "IssuerScriptCommands(content=${Arrays.toString(content)})"
    }

}
