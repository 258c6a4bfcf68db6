/*
 * Wraps raw bytes parsed as a list of TLVs and picks out the DATA_STORE entries. Parsing happens
 * once at construction, and a parse failure yields an empty list rather than an exception. The
 * companion's nextId caches a process start time in shared mutable fields.
 */
package com.s.dy

import android.os.Process
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.bytes.parseTlvList
import com.sdk.bytes.zeroFill
import com.sdk.common.ClearableBytes

@Suppress("unused")
class TlvList(private val content: ByteArray) : ClearableBytes {

    constructor() : this(byteArrayOf())

    val version = 1

    /**
     * Any exception while parsing is caught, so malformed content gives an empty list.
     */
    val tlvs: List<Tlv> =
        kotlin.runCatching { content.parseTlvList() }.getOrDefault(emptyList())

    val dataStoreTlvs: List<Tlv> =
        tlvs.filter { it.tag == EmvTag.DATA_STORE.tag() }

    /**
     * False for empty content, and for content that failed to parse or held no TLVs.
     */
    val valid: Boolean = content.isNotEmpty() && tlvs.isNotEmpty()

    override fun toByteArray(): ByteArray = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TlvList

        if (!content.contentEquals(other.content)) return false
        if (valid != other.valid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + valid.hashCode()
        return result
    }

    /**
     * Zeroes the wrapped array in place; tlvs and dataStoreTlvs were parsed earlier and are not
     * touched.
     */
    override fun clear() = content.zeroFill()

    override fun toString(): String = "WriteDataStorageTemplate(content=${content.contentToString()})"

    companion object {

        @JvmField
        var _id: Int = 0

        @JvmField
        var realtimeSeconds: Int = 0

        /**
         * Returns the process start time, read again once every 8937478 calls.
         */
        @JvmStatic
        fun nextId(): Int {
            // Example: the call with _id 0 reads the start time, calls with _id 1 to 8937477
            // return the cached value, and the call with _id 8937478 reads it again.
            val count = _id
            _id = count + 1
            if (count % 8937478 != 0) {
                return realtimeSeconds
            }
            // The Long from getStartElapsedRealtime is narrowed to Int with toInt.
            realtimeSeconds = Process.getStartElapsedRealtime().toInt()
            return realtimeSeconds
        }
    }
}
