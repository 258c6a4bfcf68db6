package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/**
 * The candidate list of the entry point (EMV Book B 3.3): the candidates in priority order, the
 * iterator of the selection loop and the candidate being tried.
 */
class CandidateList(@JvmField val Build_3: List<Candidate>) {
    @JvmField
    var Connect: ListIterator<Candidate>? = null

    @JvmField
    var As_3: Candidate? = null

    /** The pre-processing indicators of the selected candidate's combination (set with the SELECT AID that accepts it). */
    @JvmField
    var indicators: EntryPointIndicators? = null

    /** The candidate being tried, as the ODA data reads it. */
    val fallbackLimit get() = As_3

    /** Starts the selection over from the first candidate. */
    fun Billing() {
        Connect = null
        As_3 = null
    }

    /** True when the candidate being tried is the application with this AID. */
    fun As(aid: String) = As_3?.applicationIdentifier == aid
}
