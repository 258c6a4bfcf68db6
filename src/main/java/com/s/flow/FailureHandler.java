package com.s.flow;

import com.galvevik.core.FailureReporter;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** A flow that a step fails for a reason (com.s.ea.TransactionFlow): it ends in failure. */
public interface FailureHandler extends FailureReporter {
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Kotlin's default arguments: bit 2 no message, bit 4 no restart. */
        public static void fail(FailureHandler handler, FailureReason reason, UiRequest.MessageIdentifier message,
                                boolean restart, int mask) {
            FailureReporter.DefaultImpls.fail(handler, 0, message, restart, mask);
        }
    }
}
