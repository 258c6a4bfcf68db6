package com.s.dy

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/** A date data object of the card (YYMMDD) read as an ExpiryRecord, as ProcessingData's date properties hand it out. */
class ExpiryDelegate(private val tag: String) {
    fun Connect(data: ProcessingData, property: Any?): ExpiryRecord? = data.findTlv(tag)?.content?.let { ExpiryRecord(it) }
}
