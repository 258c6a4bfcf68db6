package com.payment.checks;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

/** The last step of CheckChainHandler's chain. Its rule is not in this program: it goes on. */
public final class FinalCheckStepHandler implements ProbeHandler {
    @Override
    public final void run(Terminal terminal) {
        terminal.proceed();
    }
}
