package com.payment.tlv

import com.payment.bytes.ByteUtils
import com.s.ds.Clearable
import com.payment.convert.HexConverter

/**
 * Represents a single TLV (Tag-Length-Value) entry.
 * Holds metadata [tagInfo] and sensitive [content].
 */
class TlvEntry @JvmOverloads constructor(
    @JvmField val tagInfo: TagInfo,
    @JvmField var content: ByteArray? = null
) : Clearable {

    /** The entry's tag and length, and its value, under the names the DOL steps and the tearing recovery log give them. */
    val element: TagInfo
        get() = tagInfo

    val key: TagInfo
        get() = tagInfo

    var value: ByteArray?
        get() = content
        set(value) {
            content = value
        }

    override fun toString(): String {
        return buildString {
            append(tagInfo.toString())
            append(content?.let { HexConverter.toHex(it) })
        }
    }

    /**
     * Securely clears the content.
     */
    override fun clear() {
        content?.run { ByteUtils.zeroFill(this) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TlvEntry &&
                tagInfo == other.tagInfo &&
                content.contentEquals(other.content)
    }

    override fun hashCode(): Int = tagInfo.hashCode() * 31 + (content?.contentHashCode() ?: 0)
}
