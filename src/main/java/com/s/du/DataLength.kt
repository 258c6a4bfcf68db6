package com.s.du

/**
 * Represents [DataRegion]'s length information.
 *
 * @param lengthValue specifies the length value.
 * @param bytesForStorage specify the number of bytes that are required to store the specified length in the field.
 */
data class DataLength(val value: Int = 0, val byteCount: Int = 0)
