package com.sdk.convert

import com.s.ds.ByteSerializable
import com.s.dt.ByteUtils

/** A value with a byte form (the one type behind the other ByteArrayConvertible names). */
interface ByteArrayConvertible : ByteSerializable {
    fun toHexString(): String = ByteUtils.toHex(toByteArray())
}
