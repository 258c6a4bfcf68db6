/*
 * Filters candidates by ADF name length: a name shorter than five characters stops the chain, and
 * any other name passes the context on. A static counter-based helper caches a random number.
 */
package com.s.aq;

import com.zalratec.candidate.CandidateContext;
import com.sdk.async.Emitter;
import com.zalratec.chain.HandlerChain;

import java.util.Random;

public final class ContentLengthCheck implements Emitter {
    public static int calls;
    public static int cachedValue;
    private final int minLength = 5;

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        CandidateContext candidate = (CandidateContext) obj;
        String adfName = candidate.getAdfName();
        // For example, a four-character name stops here and a five-character name proceeds.
        if (adfName.length() < this.minLength) {
            chain.stop();
            return;
        }
        chain.proceed(candidate);
    }

    // Refreshes the cached value only once every 8937824 calls
    public static int cachedRandom() {
        int count = calls;
        int remainder = count % 8937824;
        calls = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = new Random().nextInt(526255931);
    }
}
