package com.s.packet

/** com.sdk.convert.ByteArrayConvertible under the name its implementers give. */
interface ByteConvertible : com.sdk.convert.ByteArrayConvertible
