// Stand-in for the hidden-reference runtime's noise source: the values that its obfuscated dispatch
// calls mix into their selector (the selector does not depend on them).
package com.s.noise;

import java.util.concurrent.ThreadLocalRandom;

public final class NoiseSource {
    private NoiseSource() {
    }

    public static int next() {
        return ThreadLocalRandom.current().nextInt();
    }
}
