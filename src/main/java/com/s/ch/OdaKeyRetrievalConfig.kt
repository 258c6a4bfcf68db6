/*
 * Bundles what one LicenseVerifier is built from: key bytes, certificate, exponent and remainder
 * TLVs, PAN data and a Validator.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.oda.Validator

internal data class OdaKeyRetrievalConfig(
    val key: ByteArray,
    val certificate: Tlv,
    val exponentUsedInDataRecovering: Tlv,
    val exponentUsedInHash: Tlv,
    val reminder: Tlv,
    val panTrack2: ByteArray,
    val panLength: Int,
    val validator: Validator
)
