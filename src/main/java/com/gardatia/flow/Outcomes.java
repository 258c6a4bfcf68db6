package com.gardatia.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Ends the flow with a state (com.s.ea.SessionState; 0: end application) and the message to show. */
public interface Outcomes {
    void end(int state, UiRequest.MessageIdentifier message, boolean restart);

    final class Defaults {
        private Defaults() {
        }

        /** Kotlin's default arguments: bit 1 state 0, bit 2 no message, bit 4 no restart. */
        public static void end(Outcomes reporter, int state, UiRequest.MessageIdentifier message, boolean restart, int mask) {
            reporter.end((mask & 1) != 0 ? 0 : state, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? false : restart);
        }
    }
}
