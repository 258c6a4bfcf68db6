package com.talrolio.mpos.sdk.transaction.processing;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The obfuscator's source of noise values that the simulator's factory reads: the branch
 * predicates that take them pick the same branch for any value.
 */
public final class ProcessingData$accessories {
    private ProcessingData$accessories() {
    }

    public static int Billing() {
        return ThreadLocalRandom.current().nextInt();
    }
}
