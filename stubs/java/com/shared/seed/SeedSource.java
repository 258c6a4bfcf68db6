/*
 * Stand-in for the obfuscator's runtime source of noise values: the branch predicates that take
 * them pick the same branch for any value, so any int will do.
 */
package com.shared.seed;

import java.util.concurrent.ThreadLocalRandom;

public final class SeedSource {

    private SeedSource() {
    }

    public static int nextUid() {
        return ThreadLocalRandom.current().nextInt();
    }
}
