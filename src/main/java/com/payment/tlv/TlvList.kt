package com.payment.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.bytes.ByteArrayBuilder
import com.payment.bytes.ByteUtils
import com.payment.common.ByteArrayConvertible
import com.s.ds.Clearable
import com.payment.convert.HexConverter
import com.payment.convert.NumberConverter
import com.s.tlv.isMultiByteTag

/**
 * Represents a list of TLV (Tag-Length-Value) entries, parsed from a raw tag/length list.
 *
 * Entries can be looked up by tag, serialized, and cleared through [Clearable].
 */
class TlvList(
    private val raw: ByteArray?
) : Clearable, ByteArrayConvertible {

    @JvmField
    var entries: MutableList<TlvEntry> =
        (if (raw?.isNotEmpty() == true) parseEntries() else mutableListOf()).toMutableList()

    /**
     * Used for cloning another TlvList.
     */
    constructor(other: TlvList) : this(ByteArray(0)) {
        this.entries.apply {
            addAll(
                other.toTlvs()
                    .map { it.copy() }
                    .map { TlvEntry(TagInfo(it.tag, it.length), it.content) })
        }
    }

    /**
     * Finds a TLV entry by its tag.
     */
    fun findByTag(tag: String): TlvEntry? = entries.find { it.tagInfo.tag == tag }

    /**
     * Iterates through the entries.
     */
    fun forEachEntry(action: (TlvEntry) -> Unit) {
        for (entry in entries) action(entry)
    }

    /** Fills the entries: forEachEntry under the name the DOL steps give it. */
    fun populate(action: (TlvEntry) -> Unit) = forEachEntry(action)

    /**
     * Concatenates the values of all entries into one byte array.
     */
    override fun toByteArray(): ByteArray {
        val out = ByteArrayBuilder()

        entries.forEach { entry ->
            out.append(entry.content)
        }

        return out.build()
    }

    /**
     * Clears the sensitive contents.
     */
    override fun clear() {
        entries.forEach { it.clear() }
        entries.clear()
    }

    /**
     * Parses the raw tag/length list into entries without values.
     */
    private fun parseEntries(): MutableList<TlvEntry> {
        val result = mutableListOf<TlvEntry>()
        var i = 0

        raw?.let {
            while (i < raw.size) {
                val firstTagByte = raw[i]
                val hasMoreTagBytes = isMultiByteTag(firstTagByte)

                val size = 1 + if (hasMoreTagBytes) ByteUtils.countSubsequentTagBytes(
                    raw.copyOfRange(
                        i + 1,
                        raw.size
                    )
                ) else 0

                // The tag and its length byte must both lie within the raw data.
                if (size < 1 || size >= raw.size - i) break

                val tagBytes = raw.copyOfRange(i, i + size)
                val length = NumberConverter.byteToInt(raw[i + size])
                result += TlvEntry(TagInfo(HexConverter.toHex(tagBytes), length))

                i += size + 1
            }
        }

        return result
    }

    /**
     * Converts TlvList to a list of [Tlv] objects.
     */
    fun toTlvs(): List<Tlv> = entries.map { Tlv(it.tagInfo.tag, it.content) }

    /**
     * Returns the values of all entries as one hexadecimal string.
     */
    override fun toString(): String {
        return entries.joinToString(separator = "") {
            HexConverter.toHex(it.content ?: byteArrayOf())
        }
    }
}
