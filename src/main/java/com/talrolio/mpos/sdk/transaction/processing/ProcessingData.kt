package com.talrolio.mpos.sdk.transaction.processing

/** The data that the steps of one transaction share. */
class ProcessingData {
    /** Combinations and their pre-processing indicators, once pre-processing has run. */
    @JvmField
    var combinationData: Connect? = null

    /** What the kernel's route logs. */
    @JvmField
    var kernelData: Any? = null

    /** TTQ of the selected combination. */
    @JvmField
    var transactionQualifiers: com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers? = null

    /** The cryptogram the terminal asks the card for. */
    @JvmField
    var requestedCryptogram: com.gardatia.cryptogram.RequestedCryptogram? = null

    /** Terminal verification results (TVR). */
    @JvmField
    val verificationResults = com.gardatia.verification.TerminalVerificationResults()

    /** The online request is ready to be sent. */
    @JvmField
    var experience = false

    fun at() = transactionQualifiers

    fun and() = requestedCryptogram

    fun Terminal() = verificationResults

    var preparation: Connect?
        get() = combinationData
        set(value) {
            combinationData = value
        }
}
