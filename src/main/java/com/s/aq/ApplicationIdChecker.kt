/*
 * Filters selection candidates by application identifier. A candidate whose aid equals its
 * configuration's identifier always passes. One whose aid only starts with that identifier passes
 * only when isExtendedSupported is set, and every other candidate stops the chain.
 */
package com.s.aq

import com.sdk.chain.Chain
import com.sdk.async.Emitter
import com.sdk.selection.Candidate

class ApplicationIdChecker : Emitter<Candidate> {

    override fun accept(
        chain: Chain,
        candidate: Candidate
    ) {
        val CachedData = candidate.aid
        val sdk = candidate.configuration.applicationIdentifier
        if (CachedData != sdk) {
            val isExtendedSupported = candidate.isExtendedSupported
            val startsWith = CachedData.startsWith(sdk)
            // For example, a configured identifier that is a prefix of a longer aid passes here
            // only with extended support, while an unrelated aid stops even with it.
            if (isExtendedSupported && startsWith) {
                chain.proceed(candidate)
            } else {
                chain.stop()
            }
        } else {
            chain.proceed(candidate)
        }
    }


    companion object {
        @JvmField
        var counter: Int = 0
        @JvmField
        var cache: Int = 0

        @JvmStatic
        fun nextCounter(): Int {
            // Free memory is read again only when counter is a multiple of 9301754, which includes
            // the first call at zero; every other call returns the cached reading, and counter
            // rises after the value is taken.
            if (counter % 9301754 == 0) {
                cache = Runtime.getRuntime().freeMemory().toInt()
            }
            return cache.also { counter++ }
        }

    }
}
