package com.sdk.convert

import com.s.ds.ByteSerializable

/** Content that has a byte form (com.s.ds.ByteSerializable), with its hex text. */
interface ByteArrayConvertible : ByteSerializable {
    fun toHexString(): String = ByteSerializable.DefaultImpls.toHexString(this)
}
