package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Ends the flow with a state (com.s.ea.SessionState) and the message to show. */
public interface OutcomeReporter {
    void reportOutcome(int state, UiRequest.MessageIdentifier message);
}
