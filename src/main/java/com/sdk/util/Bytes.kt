package com.sdk.util

import com.s.dt.toBytes as toSizedBytes

/** One byte, as a short APDU's length field. */
fun Int.toBytes(): ByteArray = toSizedBytes(1)
