/*
 * Encodes a smart card command as header bytes, an optional one-byte data length with its data,
 * and an optional expected response length. The secondary constructor lets callers blank the
 * optional parts through mask bits.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.sdk.builder.ByteArrayBuilder
import com.sdk.convert.ByteArrayConvertible
import com.sdk.util.toBytes

open class ApduRequest<Data> (
    private val commandHeader: RequestHeader,
    private val requestData: RequestData<Data>? = null,
    private val expectedResponseLength: Int? = null
) : ByteArrayConvertible {

    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(commandHeader: RequestHeader, requestData: RequestData<Data>?, expectedResponseLength: Int?, mask: Int, marker: Any?) :
            this(commandHeader, if (mask and 2 != 0) null else requestData, if (mask and 4 != 0) null else expectedResponseLength)

    /**
     * The data is serialised once and used for both the length byte and the body. With 5 data
     * bytes, the output is the header, then 0x05, then those 5 bytes, then the expected-length
     * bytes if given.
     */
    override fun toByteArray(): ByteArray {
        val requestDataBytes = requestData?.toByteArray()
        return ByteArrayBuilder()
            .appendBytes(
                commandHeader.toByteArray()
            )
            .appendByte(requestDataBytes?.size?.toByte())
            .appendBytes(requestDataBytes)
            .appendBytes(expectedResponseLength?.let { it.toBytes() }
            ).build()
    }

    /**
     * The text form is the hex string of the encoded bytes, using toHexString from
     * ByteArrayConvertible.
     */
    override fun toString(): String {
        return toHexString()
    }
}
