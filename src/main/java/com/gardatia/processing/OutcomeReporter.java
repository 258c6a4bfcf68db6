package com.gardatia.processing;

/** Ends the flow with an outcome of the selection. */
public interface OutcomeReporter {
    void reportOutcome(Outcome outcome);
}
