package com.payment.fields

import com.payment.tlv.TlvEntry
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** The entries of the card's PDOL (ProcessingData.pdol) by tag; the field steps fill their values. */
class FieldSet(processingData: ProcessingData) {
    @JvmField
    val dashboards: Map<String, TlvEntry> = processingData.pdol.entries.associateBy { it.tagInfo.tag }
}
