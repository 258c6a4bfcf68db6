package com.s.bytes

/** Wipes the bytes (as com.s.tlv's zeroFill). */
fun ByteArray.zeroFill() = fill(0)
