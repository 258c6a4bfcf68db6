package com.sdk.random

/** The source of the terminal's unpredictable numbers (9F37), which the host hands to the reader. */
interface UnpredictableNumberGenerator {
    /** A new unpredictable number, 4 bytes. */
    fun nextNumber(): ByteArray
}
