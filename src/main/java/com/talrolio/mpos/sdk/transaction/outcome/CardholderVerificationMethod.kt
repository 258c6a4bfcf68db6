package com.talrolio.mpos.sdk.transaction.outcome

/** The CVM of an outcome (EMV Book A, outcome parameter set). */
enum class CardholderVerificationMethod(val value: String) {
    NO_CVM("NO_CVM"),
    SIGNATURE("SIGNATURE"),
    ONLINE_PIN("ONLINE_PIN"),
    CONFIRMATION_CODE_VERIFIED("CONFIRMATION_CODE_VERIFIED"),
    N_A("N_A")
}
