package com.s.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Fails the flow with a state (com.s.ea.SessionState) and the message to show. */
public interface OutcomeHandler {
    void fail(int state, UiRequest.MessageIdentifier message);
}
