package com.galvevik.core;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Ends the flow with a state (com.s.ea.SessionState) and the message to show. */
public interface FailureReporter {
    void fail(int state, UiRequest.MessageIdentifier message, boolean restart);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default arguments: bit 1 state 0, bit 2 no message, bit 4 no restart. */
        public static void fail(FailureReporter reporter, int state, UiRequest.MessageIdentifier message, boolean restart, int mask) {
            reporter.fail((mask & 1) != 0 ? 0 : state, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? false : restart);
        }
    }
}
