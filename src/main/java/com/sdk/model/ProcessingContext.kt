package com.sdk.model

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.dt.Json

class ProcessingContext(private val processingData: ProcessingData) {
    val configuration = processingData.pdol
    private val qualifiers = processingData.terminalTransactionQualifiers
    val terminal = processingData.Terminal()
    val dispatcher = processingData.statusInformation

    private val msModeSupported = qualifiers.isMsModeSupported
    private val contentPresent: Boolean = processingData.get(
        EmvTag.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.tag
    )?.content != null

    override fun toString(): String {
        return Json.toJson(this)
    }

    /**
     * Equality depends only on the wrapped processing data, so two contexts over equal data
     * compare equal even though their other fields were read separately.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is ProcessingContext && processingData == other.processingData
    }

    /**
     * Kept consistent with equals by hashing the same single field.
     */
    override fun hashCode(): Int {
        return processingData.hashCode()
    }
}
