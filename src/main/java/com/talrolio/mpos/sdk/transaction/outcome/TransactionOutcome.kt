package com.talrolio.mpos.sdk.transaction.outcome

/** How a transaction ended, with its outcome parameters. */
class TransactionOutcome(val type: OutcomeType, val params: OutcomeParameters? = null) {
    /** For Java callers that pass the default mask of Kotlin's default arguments. */
    constructor(type: OutcomeType, params: OutcomeParameters?, mask: Int, marker: Any?) : this(type, params)
}

/** Outcomes the reader reports (EMV Book A). */
enum class OutcomeType { END_APPLICATION, TRY_AGAIN, SELECT_NEXT, APPROVED, DECLINED, ONLINE_REQUEST }

/** Why the cardholder is asked to try again. */
enum class TryAgainOutcomeType { CD_CVM }
