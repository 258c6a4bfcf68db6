package com.s.ea;

/** Maps each session state to its branch index. */
public final class TerminalStateTable {
    /**
     * Sized from the state list, indexed by state value minus one.
     */
    public static final int[] states = new int[SessionState.getStates().length];

    static {
        // Each state value is one-based, hence the minus one.
        states[SessionState.IDLE - 1] = 1;
        states[SessionState.CLOSED - 1] = 2;
        states[SessionState.ACTIVE - 1] = 3;
    }
}
