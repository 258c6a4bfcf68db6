package com.support.util

import com.s.dt.Json
import com.s.dt.hexToBytes as dtHexToBytes

/** Hex and JSON helpers under the package their callers give; com.s.dt does the work. */
fun String.hexToBytes(): ByteArray = dtHexToBytes()

fun Any.toJson(): String = Json.toJson(this)
