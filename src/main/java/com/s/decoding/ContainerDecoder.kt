package com.s.decoding

/** Reads a part of a data storage container: the bytes from [from] to [to] as the card holds them. */
open class ContainerDecoder {
    open fun decode(bytes: ByteArray, from: Int, to: Int): ByteArray = bytes.copyOfRange(from, to)
}
