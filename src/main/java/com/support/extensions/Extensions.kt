package com.support.extensions

import com.s.dt.Json
import com.s.dt.ByteUtils
import com.s.dt.toUnsignedInt as dtToUnsignedInt

/** Byte, hex and JSON helpers under the package their callers give; com.s.dt does the work. */
fun ByteArray.toHexString(): String = ByteUtils.toHex(this)

fun Any.toJson(): String = Json.toJson(this)

fun Byte.toUnsignedInt(): Int = dtToUnsignedInt()
