package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/**
 * The candidate list of the entry point (EMV Book B 3.3): the candidates in priority order, the
 * iterator of the selection loop and the candidate being tried.
 */
class CandidateList(@JvmField val candidates: List<Candidate>) {
    @JvmField
    var iterator: ListIterator<Candidate>? = null

    @JvmField
    var current: Candidate? = null

    /** The pre-processing indicators of the selected candidate's combination (set with the SELECT AID that accepts it). */
    @JvmField
    var indicators: EntryPointIndicators? = null

    /** Starts the selection over from the first candidate. */
    fun restart() {
        iterator = null
        current = null
    }

    /** True when the candidate being tried is the application with this AID. */
    fun isCurrent(aid: String) = current?.applicationIdentifier == aid
}
