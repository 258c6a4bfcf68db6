package com.sdk.chain;

/** The running chain of steps, as these steps receive it (com.sdk.async.Subject). */
public interface Chain {
    /** Hands the value to the next step. */
    void proceed(Object value);

    void next(Object value);

    /** Stops the chain: the steps after this one do not run. */
    void stop();
}
