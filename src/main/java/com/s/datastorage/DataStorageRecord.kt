/*
 * Reads fixed byte ranges of a record, each copied from raw on first use: bytes 0–3 are the
 * container ID, 4 the flags, 5 the tag, 6–7 the length and byte 8 onward the content.
 */
package com.s.datastorage

import com.s.bytes.zeroFill
import com.s.ds.Clearable
import com.s.util.lazyNone

/** One directory record, split lazily into its fixed-position parts. */
internal class DataStorageRecord(
    val raw: ByteArray
) : Clearable {

    private val flagsIndex = 4
    private val tagIndex = 5
    private val lengthIndex = 6
    private val contentIndex = 8

    val containerId: ByteArray by lazyNone {
        raw.copyOfRange(0, flagsIndex)
    }

    private val flagsByte: Byte by lazyNone {
        raw[flagsIndex]
    }

    val tagByte: Byte by lazyNone {
        raw[tagIndex]
    }

    val lengthBytes: ByteArray by lazyNone {
        raw.copyOfRange(lengthIndex, contentIndex)
    }

    val contentBytes: ByteArray by lazyNone {
        raw.copyOfRange(contentIndex, raw.size)
    }

    /**
     * Reading each lazy copy here builds it first if it was never read, and then zeroes it. If raw
     * is shorter than 8 bytes, copyOfRange throws at this point.
     */
    override fun clear() {
        raw.zeroFill()
        containerId.zeroFill()
        lengthBytes.zeroFill()
        contentBytes.zeroFill()
    }

    fun getFlags() = flagsByte
}
