package com.s.util

import com.s.dt.ByteUtils

/** The bytes as upper-case hex. */
fun ByteArray.toHex(): String = ByteUtils.toHex(this)

/** A lazy value computed once, without locking (com.s.dt's lazyNone). */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The byte as an unsigned value (0..255). */
fun Byte.asInt(): Int = toInt() and 0xFF
