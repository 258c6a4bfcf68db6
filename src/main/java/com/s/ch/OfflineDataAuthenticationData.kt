/*
 * Holds the card TLVs and CA key gathered for offline data authentication and builds three
 * verifiers from them inside lazyNone blocks. The issuer key verifier takes the CA key modulus,
 * the ICC key verifier takes key (written through outcome), and the dynamic data verifier takes
 * extraData. Those lateinit fields are read only when their block runs, so each must be assigned
 * before its verifier is first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.s.ch

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.cc.LicenseVerifier
import com.lorlatec.oda.Validator
import com.s.cg.DynamicDataVerifier
import com.s.dt.hexToBytes
import com.s.dt.lazyNone

internal data class OfflineDataAuthenticationData(
    val processingData: ProcessingData,
    @JvmField val issuerPKCertificate: Tlv,
    @JvmField val issuerPKExponent: Tlv,
    val issuerPKReminder: Tlv,
    @JvmField val iccPKCertificate: Tlv,
    @JvmField val iccPKExponent: Tlv,
    @JvmField val caPkIndex: Tlv,
    @JvmField val rid: String,
    @JvmField val caPublicKey: TerminalCAPublicKey?
) {

    lateinit var key: ByteArray
    /**
     * Backing store for cardDynamicNumber; it starts empty, so a read before any set gives a
     * zero-length array.
     */
    @JvmField
    var placeholder = byteArrayOf()

    /** The card's ICC dynamic number, once its dynamic signature is checked. */
    var cardDynamicNumber: ByteArray
        get() = placeholder
        set(value) {
            placeholder = value
        }

    /** The issuer key the ODA handler recovers, which the card key's recovery takes as modulus. */
    var outcome: ByteArray
        get() = key
        set(value) {
            key = value
        }
    /**
     * Passed into DynamicDataVerifier when signatureData's block runs.
     */
    lateinit var extraData: ByteArray

    /**
     * The track 2 PAN, which both key verifiers take through panTrack2.
     */
    private val building by lazyNone {
        processingData.track2().pan()
    }

    internal fun panTrack2() = building

    /**
     * Exposed as the delegate object itself, and issuerKeyVerifier reads through it. A null CA key
     * or modulus gives an empty key array, and the CA exponent goes into a TLV with an empty tag.
     */
    val lazyState = lazyNone {
        LicenseVerifier(
            OdaKeyRetrievalConfig(
                caPublicKey?.publicKeyModulus?.hexToBytes() ?: byteArrayOf(),
                issuerPKCertificate,
                Tlv("", caPublicKey?.exponentInHex),
                issuerPKExponent,
                issuerPKReminder,
                panTrack2(),
                4, Validator(2)
            )
        )
    }

    val issuerKeyVerifier by lazyState

    val iccKeyVerifier by lazyNone {
        LicenseVerifier(
            OdaKeyRetrievalConfig(
                key,
                iccPKCertificate,
                issuerPKExponent,
                iccPKExponent,
                processingData.findRecordTlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag)
                    ?: Tlv(EmvTag.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.tag),
                panTrack2(), 10, Validator(4)
            )
        )
    }

    val signatureData = lazyNone {
        DynamicDataVerifier(
            processingData.findResponseTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag)
                ?: Tlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag),
            iccPKExponent,
            processingData.findCryptogramTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag)
                ?: Tlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.tag),
            extraData,
            processingData.authenticationData(), Validator(5),
            processingData.transactionData().toByteArray(),
            processingData.cardResponse?.parsed()?.tlvs
                ?: emptyList(),
            processingData.connected
        )
    }

    val dynamicDataVerifier by signatureData

}
