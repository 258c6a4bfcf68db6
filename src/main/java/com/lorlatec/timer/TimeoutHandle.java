package com.lorlatec.timer;

/** A scheduled block that can still be called off. */
public interface TimeoutHandle {
    void cancel();
}
