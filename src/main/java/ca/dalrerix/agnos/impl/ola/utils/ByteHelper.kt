package ca.dalrerix.agnos.impl.ola.utils

object ByteHelper {

    /**
     * Byte [index] of the low four bytes of [value], big-endian: index 0 is bits 31..24, index 3
     * bits 7..0.
     */
    fun extractByteFromLong(value: Long, index: Int): Byte = (value shr (8 * (3 - index))).toByte()
}
