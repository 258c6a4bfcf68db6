package com.sdk.engine;

/** Holds the session state (com.s.ea.SessionState). */
public interface SessionOwner {
    void updateState(int state);
}
