/*
 * Converts between numbers, bytes and text for packet data: hex strings and characters, fixed-size
 * big-endian integers, a length prefix, packed BCD and bit arrays. The numeric writers fill from
 * the last byte toward the first and stop once the value is used up or space runs out, so
 * unwritten leading bytes stay zero.
 */
@file:JvmName("HexUtils")

package com.s.dt

import java.math.BigDecimal

fun Byte.toHexChars(): CharSequence {
    // The unsigned value picks the high and low nibble from the table, so -1 becomes 255 and gives
    // "FF".
    toUnsignedInt().let { return StringBuilder(2).append("0123456789ABCDEF"[it shr 4]).append("0123456789ABCDEF"[it and 0x0F]) }
}

@JvmName("byteToHex")
fun Byte.toHex() = toHexChars().toString()

fun bytesToHex(bytes: ByteArray): String = ByteUtils.toHex(bytes)

/**
 * Big-endian bytes of a fixed size; higher bytes that do not fit are dropped.
 */
fun Int.toBytes(size: Int): ByteArray {

    val bytes = ByteArray(size)
    var remain = this
    var idx = size - 1

    // Example: 0x1234.toBytes(3) writes 0x34, then 0x12, and leaves 00 12 34.
    while (remain > 0 && idx >= 0) {
        bytes[idx] = remain.and(0xFF).toByte()
        remain = remain.ushr(0x08)
        idx -= 1
    }

    return bytes
}

/**
 * Values below 0x80 take one byte; otherwise a leading byte of 0x80 or the byte count precedes the big-endian value.
 */
fun Int.encodeLength(): ByteArray {
    return if (this < 0x80) {
        ByteArray(1).apply {
            (0..0).forEach { idx ->
                set(idx, this@encodeLength.toByte())
            }
        }
    } else {
        // Collects the value's bytes least significant first and counts them; 300 gives 2C 01 with
        // a count of 2.
        val (v, l) = ByteArray(4).let {
            var remain = this
            var tmp = 0

            do {
                it[tmp] = remain.and(0xFF).toByte()
                tmp += 1
                remain = remain.shr(0x08)
            } while (remain > 0)

            it to tmp
        }

        // Reverses those bytes behind the lead byte, so 300 becomes 82 01 2C.
        ByteArray(l + 1).apply {
            (0..l).forEach { idx ->
                set(idx, v[l - idx])
            }
        }.run {
            set(0, 0x80.or(l).toByte())
            this
        }
    }
}

fun Int.toBcdBytes(length: Int): ByteArray = this.toLong().toBcd(length)

/**
 * Packed BCD, two decimal digits per byte, filled from the last byte.
 */
fun Long.toBcd(length: Int): ByteArray {
    var remain = this
    var idx = length - 1

    return ByteArray(length).also {
        // Each pass takes two decimal digits: 1234 with length 3 gives 00 12 34; digits beyond
        // length are dropped.
        while (remain > 0x00 && idx >= 0) {
            val low = remain.rem(10)
            remain = remain.div(10)
            val high = remain.rem(10)
            remain = remain.div(10)
            it[idx] = (high.shl(0x04).or(low).toInt()).toByte()
            idx -= 1
        }
    }
}

/**
 * Scales by ten to the shift and truncates, so 12.34 with shift 2 packs 1234.
 */
fun BigDecimal.toScaledBcd(length: Int, shift: Int) = multiply(BigDecimal.valueOf(Math.pow(10.0, shift.toDouble()))).toLong().toBcd(length)

fun String.hexToBytes(): ByteArray {
    val hexStr = trim()
    if (hexStr.isBlank()) return ByteArray(0)
    // Two characters per byte, e.g. "0A1F" gives 0A 1F; only uppercase digits are found in the
    // table, so others throw.
    return ByteArray(hexStr.length ushr 1).apply {
        var idx = 0
        forEachIndexed { i, _ ->
            val d1 = "0123456789ABCDEF".indexOf(hexStr[idx++])
            val d2 = "0123456789ABCDEF".indexOf(hexStr[idx++])
            if (d1 < 0 || d2 < 0) throw IllegalArgumentException("String is not a hexadecimal: \"$hexStr\"}")
            set(i, (d1.shl(4).or(d2)).toByte())
        }
    }
}

fun String.hexDigitsToBytes() =
        ArrayList<Byte>().apply {
            this@hexDigitsToBytes.toCharArray().forEach {
                // One byte per character holding its nibble value, so "A5" gives 0A 05.
                add("0123456789ABCDEF".indexOf(it).toByte())
            }
        }.toByteArray()

/**
 * Index 0 holds the least significant bit, and toInt reads the array back in the same order.
 */
fun Byte.toBits(): BooleanArray = toUnsignedInt().let { hex -> BooleanArray(8) { (hex.shr(it) and 0x01 == 0x01) } }

fun BooleanArray.toInt(): Int {
    var hex = 0b00000000
    (size.dec() downTo 0).forEach {
        hex = hex.shl(1) or (if (this[it]) 1 else 0)
    }
    return hex
}

fun Byte.toUnsignedInt(): Int {
    return toInt().and(0xFF)
}

/** The bytes as a big-endian number; only the last 8 count. */
fun ByteArray.toLong(): Long = fold(0L) { value, byte -> value shl 8 or (byte.toLong() and 0xFF) }

/** Decimal digits packed two to a byte (BCD): "2507" gives 25 07. */
fun digitsToBcd(digits: String): ByteArray = digits.hexToBytes()
