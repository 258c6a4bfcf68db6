package com.sdk.keys

/** Checks the record recovered with the card public key (com.lorlatec.oda.RecoveredDataCheck). */
interface KeyProvider {
    fun accepts(record: com.s.values.ByteValues): Boolean
}
