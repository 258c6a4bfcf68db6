package com.lorlatec.feature

/** The card's feature descriptor (9F7E) as the card gave it. */
class FeatureDescriptor(private val bytes: ByteArray) {
    fun toByteArray() = bytes
}
