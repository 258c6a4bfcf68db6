package com.talrolio.mpos.sdk.transaction.outcome

import com.s.dp.Amount

/** A request to show a message to the cardholder (EMV Book A, user interface request data). */
class UiRequest(
    val messageIdentifier: MessageIdentifier,
    val status: Status? = null,
    /** In units of 100 ms. */
    val holdTime: Int? = null,
    val languagePreference: String? = null,
    val valueQualifier: String? = null,
    val value: Amount? = null,
    val currencyCode: String? = null
) {
    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(
        messageIdentifier: MessageIdentifier, status: Status?, holdTime: Int?, languagePreference: String?,
        valueQualifier: String?, value: Amount?, currencyCode: String?, mask: Int, marker: Any?
    ) : this(messageIdentifier, status, holdTime, languagePreference, valueQualifier, value, currencyCode)

    enum class MessageIdentifier {
        APPROVED_PLEASE_SIGN, PRESENT_CARD, PROCESSING_ERROR, CARD_READ_OK_REMOVE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD
    }

    enum class Status { READY_TO_READ, CARD_READ_SUCCESSFULLY }
}
