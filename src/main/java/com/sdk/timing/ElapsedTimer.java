/*
 * Timer that can be started, stopped and reset, and that reports elapsed milliseconds.
 */
package com.sdk.timing;

public interface ElapsedTimer {
    long elapsedMillis();

    void start();

    void reset();

    void stop();
}
