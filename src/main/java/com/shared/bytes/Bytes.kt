package com.shared.bytes

import com.s.tlv.parseAll
import com.s.tlv.zeroFill
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The TLV objects of the bytes (com.s.tlv parser). */
fun ByteArray.parse(): List<Tlv> = parseAll()

/** Overwrites the bytes with zeros. */
fun ByteArray.wipe() = zeroFill()
