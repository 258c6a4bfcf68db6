package com.payment.fieldsteps;

import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;

/** The step after the copy of the expected fields (FieldChainHandler). Its rule is not in this program: it goes on. */
public final class FieldFollowUpHandler implements ProbeHandler {
    @Override
    public final void run(Terminal terminal) {
        terminal.proceed();
    }
}
