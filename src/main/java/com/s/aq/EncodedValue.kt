package com.s.aq

import com.zalratec.encoding.Encoding

/** Bytes parsed from hex text (an AID or a kernel ID). */
class EncodedValue(@JvmField val bytes: ByteArray) {
    object Parser {
        @JvmStatic
        fun parse(hex: String) = EncodedValue(Encoding.toBytes(hex))
    }
}
