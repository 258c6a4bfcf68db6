package com.s.read

import com.s.tlv.TlvUtils

/**
 * Content of a read record response. The bytes are parsed into TLVs; if parsing fails
 * the TLV list is empty.
 * */
class ReadRecordResponse(
    private val bytes: ByteArray
): ReadResponseContent{

    /**
     * Parsed once at construction; any exception during parsing leaves an empty list instead of
     * failing construction.
     */
    override val tlvList= runCatching { TlvUtils.parseTlvs(bytes) }.getOrDefault(emptyList())

    override fun toByteArray() = bytes.copyOf()
    override fun clear() {
       TlvUtils.zeroFill(bytes)
        // Clears both the raw bytes and every parsed TLV, since the TLVs hold their own data.
        tlvList.forEach { it.clear() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadRecordResponse) return false

        // compares the array references, not their contents
        if (bytes != other.bytes) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "ReadRecordResponseContent(content=${bytes.contentToString()})"
    }
}
