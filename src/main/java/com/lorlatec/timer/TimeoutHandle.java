package com.lorlatec.timer;

/** A scheduled block that can still be called off. */
public interface TimeoutHandle<T> {
    void cancel();
}
