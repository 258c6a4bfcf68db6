package com.s.packet

/** Content with a byte form and its hex text: com.sdk.convert.ByteArrayConvertible under the name PacketData uses. */
typealias ByteConvertible = com.sdk.convert.ByteArrayConvertible
