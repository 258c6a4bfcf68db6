package com.gardatia.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Ends the flow on an error, with a state (com.s.ea.SessionState) and the message to show. */
public interface ErrorReporter {
    void report(int state, UiRequest.MessageIdentifier message, boolean restart);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default arguments: bit 1 state 0, bit 2 no message, bit 4 no restart. */
        public static void report(ErrorReporter reporter, int state, UiRequest.MessageIdentifier message, boolean restart, int mask) {
            reporter.report((mask & 1) != 0 ? 0 : state, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? false : restart);
        }
    }
}
