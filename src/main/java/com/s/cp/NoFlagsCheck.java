/*
 * Proceeds when the state's feature data supports at least one of data storage, extended logging
 * or tearing recovery, and calls skip when none is supported.
 */
package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.features.OptionalFeatureData;

public final class NoFlagsCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        OptionalFeatureData userStatus = (OptionalFeatureData) terminal.getState();

        // These are the three support flags that FirstFlagCheck, SecondFlagCheck and
        // DevelopmentFlagCheck each test before setting their feature.
        if (userStatus.dataStorageSupported || userStatus.extendedLoggingSupported || userStatus.tearingRecoverySupported) {
            terminal.proceed();
        } else {
            terminal.skip();
        }
    }
}
