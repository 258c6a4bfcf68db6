package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.status.AppInfo;
import com.payment.status.StatusFlags;

public final class SecondFlagCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        StatusFlags status = (StatusFlags) terminal.getState();
        if (status.secondFlag) {
            AppInfo silentApp = terminal.getProcessingData().getAppInfo();
            if (silentApp != null && silentApp.hasSecondFeature) {
                terminal.getProcessingData().secondFeatureEnabled = true;
            }
        }

        terminal.proceed();
    }
}
