package com.s.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Fails the flow for a reason, with the message to show. */
public interface FailureHandler {
    void fail(FailureReason reason, UiRequest.MessageIdentifier message, boolean restart);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default arguments: bit 2 no message, bit 4 no restart. */
        public static void fail(FailureHandler handler, FailureReason reason, UiRequest.MessageIdentifier message,
                                boolean restart, int mask) {
            handler.fail(reason, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? false : restart);
        }
    }
}
