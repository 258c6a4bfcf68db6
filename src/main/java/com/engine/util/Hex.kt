package com.engine.util

import com.s.dt.hexToBytes

/** Hex text to bytes, as com.engine calls it (com.s.dt). */
object Hex {
    fun toBytes(hex: String) = hex.hexToBytes()
}
