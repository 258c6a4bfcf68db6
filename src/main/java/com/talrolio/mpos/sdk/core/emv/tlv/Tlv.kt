package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.dt.ByteUtils
import com.s.dt.encodeLength
import com.s.dt.hexToBytes

/**
 * One BER-TLV data object: tag as hex, the value bytes, and, when parsed, the index just past it
 * in the source and the length read.
 */
class Tlv(
    val tag: String,
    var content: ByteArray? = null,
    val lastByteIndex: Int = 0,
    val length: Int = content?.size ?: 0
) {
    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(tag: String, content: ByteArray?, lastByteIndex: Int, length: Int, mask: Int, marker: Any?) : this(
        tag,
        if (mask and 2 != 0) null else content,
        if (mask and 4 != 0) 0 else lastByteIndex,
        if (mask and 8 != 0) (if (mask and 2 != 0) 0 else content?.size ?: 0) else length
    )

    /** Bit 6 of the first tag byte. */
    val isConstructed: Boolean
        get() = tag.length >= 2 && tag.substring(0, 2).toInt(16) and 0x20 != 0

    fun asString(): String = content?.let { String(it, Charsets.ISO_8859_1) } ?: ""

    fun copy(): Tlv = Tlv(tag, content?.copyOf(), lastByteIndex, length)

    fun toByteArray(): ByteArray {
        val value = content ?: ByteArray(0)
        return tag.hexToBytes() + value.size.encodeLength() + value
    }

    fun toHexString(): String = ByteUtils.toHex(toByteArray())

    /** Wipes the value. */
    fun clear() {
        content?.fill(0)
    }

    override fun equals(other: Any?) = other is Tlv && other.tag == tag && content.contentEquals(other.content)

    override fun hashCode() = 31 * tag.hashCode() + content.contentHashCode()

    override fun toString() = "$tag ${content?.let { ByteUtils.toHex(it) } ?: ""}"
}
