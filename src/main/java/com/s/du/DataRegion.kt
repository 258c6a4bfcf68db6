package com.s.du

/**
 * Represents a region of data, holding information of the data's bytes and data's length.
 *
 * @param dataBytes the data as an array of bytes.
 * @param dataLength represents the data's length.
 */
data class DataRegion(val value: ByteArray? = null, val length: DataLength? = DataLength())
