/*
 * Holds a terminal CA public key as four hex strings and decodes the exponent to bytes lazily, on
 * first access.
 */
package com.talrolio.mpos.sdk.data.external

import com.shared.util.hexToByteArray

data class TerminalCAPublicKey(
    val publicKeyIndex: String = "",

    val publicKeyModulus: String = "",

    val exponent: String = "",

    val checksum: String = ""
) {

    // An odd-length hex exponent is left-padded with '0' before decoding
    internal val exponentInHex: ByteArray by lazy {
        if (exponent.length % 2 == 0) {
            exponent.hexToByteArray()
        } else {
            // For example, "3" becomes "03" and decodes to one byte.
            exponent.padStart(exponent.length + 1, '0').hexToByteArray()
        }
    }
}
