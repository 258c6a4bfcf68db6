package com.payment.tlv

import com.payment.convert.NumberConverter
import com.s.eb.TerminalTagList

/**
 * Represents metadata about a TLV tag.
 *
 * - [tag]: The tag value as a hexadecimal string.
 * - [length]: The expected length of the value in bytes.
 * - [known]: Whether the tag exists in the TerminalTagList.
 */
class TagInfo(
    @JvmField val tag: String,
    @JvmField val length: Int
) {
    /**
     * True if this tag exists in [TerminalTagList.tagNames].
     */
    @JvmField
    val known: Boolean = tag in TerminalTagList.tagNames

    override fun toString(): String = tag + NumberConverter.intToString(length)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TagInfo && tag == other.tag && length == other.length
    }

    override fun hashCode(): Int = tag.hashCode() * 31 + length
}
