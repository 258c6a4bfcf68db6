package com.shared.bytes

import com.s.tlv.parseAll
import com.s.tlv.zeroFill as tlvZeroFill
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The TLV objects of the bytes (com.s.tlv parser). */
fun ByteArray.parse(): List<Tlv> = parseAll()

/** Overwrites the bytes with zeros. */
fun ByteArray.wipe() = tlvZeroFill()

fun ByteArray.zeroFill() = tlvZeroFill()

/** com.sdk.builder.ByteArrayBuilder under the package its callers give. */
class ByteArrayBuilder : com.sdk.builder.ByteArrayBuilder()
