package com.payment.bytes

import com.s.tlv.lengthBytes
import com.s.tlv.zeroFill

/** Byte helpers of the TLV list; com.s.tlv does the work. */
object ByteUtils {
    /** The count of tag bytes after the first: each one with bit 8 set is followed by another. */
    fun countSubsequentTagBytes(bytes: ByteArray) = lengthBytes(bytes)

    fun zeroFill(bytes: ByteArray) = bytes.zeroFill()
}
