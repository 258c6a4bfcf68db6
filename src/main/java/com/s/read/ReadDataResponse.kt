package com.s.read

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.tlv.TlvUtils

/**
 * Raw content of a read data response; it carries no parsed TLVs.
 * */
class ReadDataResponse(
    private val bytes: ByteArray
) : ReadResponseContent {

    /**
     * Always empty: raw read data is never split into TLVs.
     */
    private val tlvListCache = emptyList<Tlv>()
    override val tlvList: List<Tlv>
        get() = tlvListCache

    /**
     * Returns a copy, so callers cannot change the stored bytes.
     */
    override fun toByteArray() = bytes.copyOf()
    override fun clear() {
       // Overwrites the stored bytes in place; copies handed out earlier are not affected.
       TlvUtils.zeroFill(bytes)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadDataResponse) return false

        // compares the array references, not their contents
        if (bytes != other.bytes) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "ReadDataResponseContent(content=${bytes.contentToString()})"
    }
}
