package com.talrolio.mpos.sdk.transaction.outcome

/** The outcome parameter set (EMV Book A). */
class OutcomeParameters(
    val status: OutcomeType? = null,
    val start: Start? = null,
    val cvm: CardholderVerificationMethod? = null,
    val uiRequestOnOutcome: UiRequest? = null,
    val uiRequestOnRestart: UiRequest? = null,
    val dataRecord: ByteArray? = null,
    val discretionaryData: ByteArray? = null,
    val alternateInterfacePreference: String? = null,
    val receipt: Boolean? = null,
    val fieldOffRequest: Int? = null,
    val removalTimeout: Long = 0L,
    val onlineResponseData: String? = null
) {
    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(
        status: OutcomeType?, start: Start?, cvm: CardholderVerificationMethod?, uiRequestOnOutcome: UiRequest?,
        uiRequestOnRestart: UiRequest?, dataRecord: ByteArray?, discretionaryData: ByteArray?,
        alternateInterfacePreference: String?, receipt: Boolean?, fieldOffRequest: Int?, removalTimeout: Long,
        onlineResponseData: String?, mask: Int, marker: Any?
    ) : this(status, start, cvm, uiRequestOnOutcome, uiRequestOnRestart, dataRecord, discretionaryData,
        alternateInterfacePreference, receipt, fieldOffRequest, removalTimeout, onlineResponseData)

    /** Where a restarted transaction starts (EMV Book A). */
    enum class Start { A, B, C, D, N_A }
}
