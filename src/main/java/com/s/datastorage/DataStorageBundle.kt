package com.s.datastorage

import com.s.bytes.zeroFill
import com.s.decoding.ContainerDecoder
import com.s.security.ClearableData
import com.s.util.lazyNone

/**
 * Wraps raw data storage container bytes.
 *
 * Provides:
 * - A copy of the raw container bytes
 * - The decoded header
 * - Parsed [DataStorageRecord] list from the decoded directory
 * - Container IDs of the parsed records
 *
 * @property containerBytes Raw container bytes.
 */
internal class DataStorageBundle(
    private val containerBytes: ByteArray,
    private val signature: ByteArray,
    val parser: ContainerDecoder,
) : ClearableData {

    /**
     * The first headerSize bytes hold the header; the directory is decoded from here to the end.
     */
    private val headerSize = 8
    /**
     * Each directory record is exactly recordSize bytes; a trailing partial record is dropped,
     * e.g. a 25-byte directory yields two records.
     */
    private val recordSize = 10

    val header: ByteArray by lazyNone {
        when {
            // An empty container yields an empty header without calling the parser.
            containerBytes.isNotEmpty() -> parser.decode(containerBytes, 0, headerSize)
            else -> byteArrayOf()
        }
    }

    /** Parsed records from the directory inside the container. */
    val parsedRecords: List<DataStorageRecord> by lazyNone {
        ArrayList<DataStorageRecord>().apply {
            if (containerBytes.isNotEmpty()) {
                val dir = parser.decode(containerBytes, headerSize, containerBytes.size)
                (0..dir.size - recordSize step recordSize).forEach { i ->
                    add(DataStorageRecord(dir.copyOfRange(i, i + recordSize)))
                }
            }
        }
    }

    /** Container IDs of the parsed records. */
    val records: List<ByteArray> by lazyNone {
        // Built from parsedRecords, so reading this decodes the directory if not done yet.
        parsedRecords.map { it.containerId }
    }

    /**
     * Reading header, parsedRecords and records here forces their lazy decode before zeroing.
     */
    override fun clear() {
        containerBytes.zeroFill()
        signature.zeroFill()
        header.zeroFill()
        parsedRecords.forEach { it.clear() }
        records.forEach { it.zeroFill() }
    }

    /**
     * Callers get a copy, so clear() on this bundle does not wipe bytes they hold.
     */
    override fun toByteArray(): ByteArray = containerBytes.copyOf()

    fun getContainerBytes() = containerBytes.copyOf()
}
