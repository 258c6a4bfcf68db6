package com.s.ea;

/**
 * Session state values.
 */
public final class SessionState {
    /**
     * Values run 1 to 3, which the state table relies on for indexing.
     */
    public final static int ACTIVE = 2, IDLE = 1, CLOSED = 3;
    /**
     * How a flow ended; above 3, so they stay out of the state table.
     */
    public final static int END_APPLICATION = 4, FAILURE = 5, TIMED_OUT = 6;

    private static final int[] STATES = new int[]{IDLE, ACTIVE, CLOSED};

    /**
     * @return a copy of the state list.
     */
    public static int[] getStates() {
        // A clone is returned so callers cannot alter the shared list.
        return STATES.clone();
    }

    protected SessionState() {}
}
