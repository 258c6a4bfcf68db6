/*
 * Lists every state a PIN entry can report, as a closed set of singleton statuses.
 */
package com.stripe.hardware.paymentcollection

/**
 * Sealed, so a when over it needs no else branch, and adding a status makes each such when handle
 * it.
 */
sealed interface PinEntryStatus {
    data object Requested : PinEntryStatus
    data object Entered : PinEntryStatus
    data object Success : PinEntryStatus
    data object IncorrectPin : PinEntryStatus
    data object Cancel : PinEntryStatus
    data object Bypass : PinEntryStatus
    data object NotRequested : PinEntryStatus
    data object GenericFailure : PinEntryStatus
    data object CardError : PinEntryStatus
    data object ReselectApplication : PinEntryStatus
    data object IccRemoved : PinEntryStatus
    data object Timeout : PinEntryStatus
    data object WrongPinLength : PinEntryStatus
    data object InsecureEnvironment : PinEntryStatus
}
