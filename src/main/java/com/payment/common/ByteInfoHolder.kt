package com.payment.common

import com.payment.bitfield.ByteInfo

/** The byte holder under the name its callers give; padded to size with empty bytes. */
open class ByteInfoHolder(bytes: List<ByteInfo> = emptyList(), size: Int) :
    com.s.bytes.ByteInfoHolder<ByteInfo>(bytes, size) {
    override fun newByte(value: Byte) = ByteInfo(value)
}
