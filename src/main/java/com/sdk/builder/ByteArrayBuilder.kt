package com.sdk.builder

import com.s.ds.ByteSerializable
import com.sdk.buffer.ByteAggregator

/** Joins byte parts, leaving out the null ones (com.sdk.buffer.ByteAggregator does the work). */
open class ByteArrayBuilder {
    private val bytes = ByteAggregator()

    fun appendBytes(part: ByteArray?) = apply { bytes.append(part) }

    fun appendByte(part: Byte?) = apply { bytes.append(part) }

    fun append(part: ByteArray?) = appendBytes(part)

    fun append(part: ByteSerializable?) = apply { bytes.append(part) }

    fun appendTlvs(tlvs: List<com.talrolio.mpos.sdk.core.emv.tlv.Tlv>) = apply { tlvs.forEach { bytes.append(it.toByteArray()) } }

    fun build(): ByteArray = bytes.toByteArray()
}
