/*
 * Sums nanoTime intervals between start and stop calls and reports the total in whole
 * milliseconds.
 */
package com.sdk.timing;

public final class Stopwatch implements ElapsedTimer {
    private long totalNanos;
    private long startNanos;
    private final int nanosPerMilli = 1_000_000;

    @Override
    public final long elapsedMillis() {
        return totalNanos / nanosPerMilli;
    }

    @Override
    public final void reset() {
        totalNanos = startNanos = 0;
    }

    @Override
    public final void start() {
        startNanos = System.nanoTime();
    }

    @Override
    public final void stop() {
        // A stop without a running start does nothing; time since start counts only once stop
        // runs.
        if (startNanos > 0) {
            totalNanos += System.nanoTime() - startNanos;
            startNanos = 0;
        }
    }
}
