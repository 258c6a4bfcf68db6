package com.melnonex.provider;

/**
 * Source of the current time.
 */
public interface TimeProvider {

    /**
     * @return current time in milliseconds.
     */
    long getCurrentTimeMillis();
}
