package com.s.chain;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Fails the flow with a state (com.s.ea.SessionState; 0: failure) and the message to show. */
public interface ProcessingFailure {
    void fail(int state, UiRequest.MessageIdentifier message, boolean restart);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default arguments: bit 1 state 0, bit 2 no message, bit 4 no restart. */
        public static void fail(ProcessingFailure reporter, int state, UiRequest.MessageIdentifier message, boolean restart, int mask) {
            reporter.fail((mask & 1) != 0 ? 0 : state, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? false : restart);
        }
    }
}
