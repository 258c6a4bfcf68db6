package com.zalratec.encoding

import com.s.dt.hexToBytes
import com.s.hex.HexConverter

/** Hex text of AIDs and kernel IDs to bytes. */
object Encoding {
    @JvmStatic
    fun toBytes(hex: String): ByteArray = hex.hexToBytes()
}

/** Kernel ID bytes to the hex text that configurations hold. */
object KernelIds {
    @JvmStatic
    fun fromBytes(bytes: ByteArray): String = HexConverter.toHex(bytes)
}
