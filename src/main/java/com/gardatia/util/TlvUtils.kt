package com.gardatia.util

import com.s.tlv.decodeBytes
import com.s.tlv.filterByTag
import com.s.tlv.locateRegion
import com.s.tlv.parseAll
import com.s.tlv.zeroFill
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The TLV helpers of com.s.tlv under the names the gardatia and lorrerex parsers call. */
object TlvUtils {
    /** The value of the first [tag] in [bytes]; a failed read goes through decodeBytes' own handler. */
    @JvmStatic
    fun decodeBytes(bytes: ByteArray, tag: String): ByteArray? = bytes.decodeBytes(tag)

    /** The value of the first [tag] in [bytes], or null. */
    @JvmStatic
    fun findValue(bytes: ByteArray, tag: String): ByteArray? = bytes.locateRegion(tag).value

    @JvmStatic
    fun zeroFill(bytes: ByteArray) = bytes.zeroFill()

    @JvmStatic
    fun parseTags(bytes: ByteArray, tags: Array<String>): List<Tlv> = bytes.filterByTag(*tags)

    @JvmStatic
    fun parseTlvs(bytes: ByteArray): List<Tlv> = bytes.parseAll()

    /** Java's form of parseAll with Kotlin's default mask: bit 1 and 2 take the default. */
    @JvmStatic
    fun parseTlvs(bytes: ByteArray, isRecursive: Boolean, isJoinSplit: Boolean, mask: Int, marker: Any?): List<Tlv> =
        bytes.parseAll(mask and 1 != 0 || isRecursive, mask and 2 != 0 || isJoinSplit)

    /** The byte as an unsigned number (the data storage flags). */
    @JvmStatic
    fun toInt(value: Byte): Int = value.toInt() and 0xFF
}
