package com.payment.bytes

import com.s.tlv.lengthBytes
import com.s.tlv.zeroFill as tlvZeroFill

/** Byte helpers of the DOL parser; com.s.tlv does the work. */
object ByteUtils {
    @JvmStatic
    fun zeroFill(bytes: ByteArray) = bytes.tlvZeroFill()

    /** How many bytes of a tag follow its first byte in these bytes (each but the last has bit 8). */
    @JvmStatic
    fun countSubsequentTagBytes(bytes: ByteArray) = lengthBytes(bytes)
}

/** com.sdk.builder.ByteArrayBuilder under the package its callers give. */
class ByteArrayBuilder : com.sdk.builder.ByteArrayBuilder()
