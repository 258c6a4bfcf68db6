package com.s.bytes

import com.s.tlv.parseAll

/** Wipes the bytes (as com.s.tlv's zeroFill). */
fun ByteArray.zeroFill() = fill(0)

/** The BER-TLV data objects in the bytes (as com.s.tlv's parseAll). */
fun ByteArray.toTlvList() = parseAll()
