@file:JvmName("ByteArrays")

package com.sdk.bytes

import com.s.tlv.parseAll
import com.s.tlv.zeroFill as fillZero

/** Byte-array helpers under the names their callers give; com.s.tlv does the work. */
fun ByteArray.zeroFill() = fillZero()

fun ByteArray.parseTlvList() = parseAll()
