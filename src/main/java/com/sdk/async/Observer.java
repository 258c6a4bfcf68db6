package com.sdk.async;

public interface Observer<K> {
    /**
     * Lifecycle: start, then emit per step, complete at the end.
     */
    void complete();

    void emit(K k);

    boolean isFinished();

    void start(K k);
}
