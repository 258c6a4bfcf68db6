package com.sdk.selection

/** The candidate as the Kotlin checks of com.s.aq name it. */
typealias Candidate = com.zalratec.candidate.CandidateContext
