/*
 * Stand-in for the obfuscator's runtime source of noise values: the branch predicates that take
 * them pick the same branch for any value, so any int will do.
 */
package com.shared.values;

import java.util.concurrent.ThreadLocalRandom;

public final class ValueSource {

    private ValueSource() {
    }

    public static int nextValue() {
        return ThreadLocalRandom.current().nextInt();
    }
}
