package com.s.chain;

/** The running chain of steps, as these steps receive it (com.sdk.async.Subject). */
public interface Chain<T> {
    /** Hands the value to the next step. */
    void proceed(T value);

    void next(T value);

    /** Stops the chain: the steps after this one do not run. */
    void stop();
}
