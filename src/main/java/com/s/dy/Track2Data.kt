/*
 * Turns track 2 content into nibbles and splits it at the first nibble equal to the delimiter. The
 * nibbles before it form the prefix, which pan() also returns, and those after it give the values
 * for an ExpiryRecord. Both are computed on first use.
 */
package com.s.dy

import com.sdk.bytes.zeroFill
import com.s.ds.Clearable
import com.sdk.util.lazyNone
import com.sdk.util.nibblesToInt
import com.sdk.util.toJson2
import com.sdk.util.toNibbles

internal class Track2Data(
    content: ByteArray?,
) : Clearable {

    private val delimiter: Byte = '\r'.code.toByte()

    private val data = content?.toNibbles() ?: byteArrayOf()
    private val secondStartOffset = 2
    private val secondEndOffset = 3

    private val lazyPrefix: Lazy<ByteArray> = lazyNone {
        // With no delimiter the prefix is an empty array.
        data.indexOf(delimiter).let { index ->
            if (index >= 0) {
                data.copyOfRange(0, index)
            } else {
                null
            }
        } ?: byteArrayOf()
    }
    val pair: Lazy<ExpiryRecord?> = lazyNone {
        data.indexOf(delimiter).let { index ->
            (index + 1).let { first ->
                if (first <= 0) {
                    // indexOf returns -1 when no delimiter exists, which makes first 0 and the
                    // result null.
                    null
                } else {
                    ExpiryRecord(
                        data.nibblesToInt(first, index + 2),
                        data.nibblesToInt(first + secondStartOffset, first + secondEndOffset)
                    )
                }
            }
        }
    }

    override fun toString() = toJson2()

    override fun clear() {
        // prefix() is a separate copy of the nibbles, so it is zeroed as well as data; calling it
        // here also builds it if it was not yet built.
        prefix().zeroFill()
        data.zeroFill()
    }

    fun prefix() = lazyPrefix.value

    fun pan() = prefix()

}
