package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.status.StatusFlags;

public final class NoFlagsCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        StatusFlags userStatus = (StatusFlags) terminal.getState();
        (new Object[3])[0] = userStatus.firstFlag;
        (new Object[3])[1] = userStatus.secondFlag;
        (new Object[3])[2] = userStatus.thirdFlag;

        if (userStatus.firstFlag || userStatus.secondFlag || userStatus.thirdFlag) {
            terminal.proceed();
        } else {
            terminal.skip();
        }
    }
}
