package com.talrolio.mpos.sdk.transaction.processing

/** The data that the steps of one transaction share. */
class ProcessingData {
    /** Combinations and their pre-processing indicators, once pre-processing has run. */
    @JvmField
    var combinationData: Connect? = null

    /** What the kernel's route logs. */
    @JvmField
    var kernelData: Any? = null

    var preparation: Connect?
        get() = combinationData
        set(value) {
            combinationData = value
        }
}
