package com.melnonex.provider;

/**
 * Supplies the name of the PIN activity.
 */
public interface PinActivityProvider {

    /**
     * Returns the name of the activity that handles PIN entry.
     */
    String getPinActivityName();
}
