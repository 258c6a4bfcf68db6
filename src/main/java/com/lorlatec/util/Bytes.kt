package com.lorlatec.util

import com.s.dt.toUnsignedInt

/** The byte helpers of com.s.dt under the name the lorlatec steps call. */
object Bytes {
    @JvmStatic
    fun toUnsignedInt(value: Byte) = value.toUnsignedInt()
}
