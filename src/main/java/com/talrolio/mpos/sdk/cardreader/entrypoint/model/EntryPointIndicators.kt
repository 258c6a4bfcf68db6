package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** The entry point's pre-processing indicators of the selected combination, as the kernel reads them (com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators). */
interface EntryPointIndicators {
    fun isOnlineCryptogramRequired(): Boolean
}
