package com.sdk.async;

public interface Observer<K> {
    /**
     * Lifecycle: start, then emit per step, complete at the end.
     */
    void complete();

    void emit(K k);

    boolean isFinished();

    void start(K k);

    /** Runs the chain over the value (start). */
    default void execute(K k) {
        start(k);
    }

    default void process(K k) {
        start(k);
    }
}
