/*
 * Wraps the raw bytes of an extended logging data response, taken from a Tlv's encoding or a hex
 * string, and exposes the first TLV parsed from them. Equality and hashing use array content, and
 * clear() wipes the bytes.
 */
package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.EXTENDED_LOGGING_DATA
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.shared.bytes.parse
import com.shared.bytes.wipe
import com.shared.data.ByteData
import com.shared.util.hexToByteArray
import com.shared.util.lazyNone
import java.util.Arrays

data class ExtendedLoggingDataResponse(
    private val content: ByteArray
) : ByteData {

    constructor(tlv: Tlv) : this(content = tlv.toByteArray())

    constructor(string: String) : this(content = string.hexToByteArray())

    override fun toByteArray(): ByteArray = content

    override fun clear() = content.wipe()

    /**
     * Only the first parsed element is kept and any others are ignored; if parsing yields nothing,
     * a Tlv built with just the extended logging data tag is returned instead of null.
     */
    val extendedLoggingData: Tlv by lazyNone {
        content
            .parse()
            .firstOrNull()
            ?: Tlv(
                tag = EXTENDED_LOGGING_DATA.tag()
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtendedLoggingDataResponse

        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int = content.contentHashCode()
    override fun toString(): String {
        return "ExtendedLoggingDataResponse(content=${Arrays.toString(content)})"
    }
}
