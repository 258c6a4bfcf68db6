package com.s.du

/**
 * Represents [DataRegion]'s length information.
 *
 * @param lengthValue specifies the length value.
 * @param bytesForStorage specify the number of bytes that are required to store the specified length in the field.
 */
data class DataLength(val lengthValue: Int = 0, val bytesForStorage: Int = 0)
