package com.payment.checks;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

/** The step after the extended check (CheckChainHandler, extended mode). Its rule is not in this program: it goes on. */
public final class ExtendedFollowUpStepHandler implements ProbeHandler {
    @Override
    public final void run(Terminal terminal) {
        terminal.proceed();
    }
}
