package com.gardatia.util

/** A card's text data object (an application label: ans, EMV Book 3 Annex A) as text. */
object ByteUtils {
    @JvmStatic
    fun decode(bytes: ByteArray): String = String(bytes, Charsets.ISO_8859_1)
}
