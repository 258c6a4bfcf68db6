package com.payment.common

import com.payment.bitfield.ByteInfo

/** A run of bit bytes padded with empty bytes up to its size (com.s.bytes.ByteInfoHolder). */
open class ByteInfoHolder(bytes: List<ByteInfo> = emptyList(), size: Int) : com.s.bytes.ByteInfoHolder<ByteInfo>(bytes, size) {
    override fun newByte() = ByteInfo()
}
