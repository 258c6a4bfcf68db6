package com.payment.checks;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

/** The check that CheckChainHandler runs in extended mode. Its rule is not in this program: it goes on. */
public final class ExtendedCheckStepHandler implements ProbeHandler {
    @Override
    public final void run(Terminal terminal) {
        terminal.proceed();
    }
}
