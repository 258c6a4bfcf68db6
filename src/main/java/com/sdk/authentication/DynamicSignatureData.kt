/*
 * Holds the inputs for dynamic signature verification and derives the values the checks compare,
 * each computed lazily once and then reused. RSA recovery raises the signature to the exponent
 * modulo the modulus and parses the result into a RecoveredSignature. One hash covers the
 * recovered fields plus the terminal bytes. A second hash covers the prefix plus the
 * content-bearing records, excluding the signed dynamic data. The public constructor defaults the
 * hasher to DigestHasher.
 */
package com.sdk.authentication

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.builder.ByteArrayBuilder
import com.sdk.keys.KeyProvider
import com.sdk.parsing.DynamicDataParser
import com.sdk.util.lazyNone
import java.math.BigInteger

internal class DynamicSignatureData private constructor(
        signatureTlv: Tlv,
        exponentTlv: Tlv,
        checkValueTlv: Tlv,
        internal val modulus: ByteArray,
        internal val terminalBytes: ByteArray,
        internal val keyProvider: KeyProvider,
        internal val prefix: ByteArray,
        internal val records: List<Tlv>,
        private val parseStrictly: Boolean,
        internal val hasher: com.talrolio.mpos.sdk.security.Hasher
) {

    /**
     * Missing content becomes an empty array, which makes the non-empty length check fail.
     */
    internal val signature: ByteArray = signatureTlv.content ?: ByteArray(0)
    internal val expectedCheckValue: ByteArray = checkValueTlv.content ?: ByteArray(0)
    private val exponentBytes: ByteArray = exponentTlv.content ?: ByteArray(0)

    /**
     * This single recovery is shared by computedHash, parsedDynamicData and every
     * getRecoveredSignature call.
     */
    private val recovered = lazyNone {
        recoverSignature()
    }

    internal val computedHash = lazyNone {
        // The fields are concatenated in this order, and any reordering changes the digest that is
        // compared with hashResult.
        hasher.hash(ByteArrayBuilder()
                .append(getRecoveredSignature().format)
                .append(getRecoveredSignature().hashAlgorithm)
                .append(getRecoveredSignature().dataLength)
                .append(getRecoveredSignature().dynamicData.bytes)
                .append(getRecoveredSignature().padding)
                .append(terminalBytes)
                .build())
    }

    internal val filteredRecords = lazyNone {
        ByteArrayBuilder()
                .appendTlvs(records.filter {
                    // The signed dynamic application data tag is dropped, along with any records
                    // that have no content.
                    it.tag != EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.tag && it.content != null
                })
                .build()
    }

    internal val computedRecordsHash = lazyNone {
        // The prefix bytes come before the encoded records in the hashed input.
        hasher.hash(prefix + filteredRecords.value)
    }

    private val parsedDynamicData: Lazy<DynamicData> = lazyNone {
        getRecoveredSignature().dynamicData
    }

    constructor(
            signatureTlv: Tlv,
            exponentTlv: Tlv,
            checkValueTlv: Tlv,
            modulus: ByteArray,
            terminalBytes: ByteArray,
            keyProvider: KeyProvider,
            prefix: ByteArray,
            records: List<Tlv>,
            parseStrictly: Boolean
    ) : this(signatureTlv, exponentTlv, checkValueTlv, modulus, terminalBytes, keyProvider, prefix, records, parseStrictly,
            com.talrolio.mpos.sdk.security.DigestHasher())

    fun recoverSignature(): RecoveredSignature {
        val attempt = runCatching {
            val modulusTlvValue = BigInteger(1, modulus)
            val exponentTlvValue = BigInteger(1, exponentBytes)
            val baseTlvValue = BigInteger(1, signature)
            // toByteArray uses two's complement, so a result whose top bit is set gains a leading
            // zero byte. For example, 0x80 becomes [0x00, 0x80], and the next line strips it back
            // to [0x80].
            val sBarResult = baseTlvValue.modPow(exponentTlvValue, modulusTlvValue).toByteArray()
            if (sBarResult[0].toInt() == 0) sBarResult.copyOfRange(1, sBarResult.size) else sBarResult
        }
        // Any exception yields an empty array, which is still handed to the parser. For example,
        // an empty modulus is zero, which makes modPow throw ArithmeticException.
        val data = attempt.getOrDefault(ByteArray(0))
        return RecoveredSignature(data, DynamicDataParser(), parseStrictly)
    }

    /**
     * Returns the same DynamicData object held by the recovered signature, cached after the first
     * call.
     */
    fun getDynamicData(): DynamicData {
        return parsedDynamicData.value
    }

    fun getRecoveredSignature(): RecoveredSignature = recovered.value
}
