package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.payment.status.AppInfo;
import com.payment.status.StatusFlags;

public final class DevelopmentFlagCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        StatusFlags userStatus = (StatusFlags) terminal.getState();
        StatusFlags statusCopy = (StatusFlags) terminal.getState();
        if (userStatus.thirdFlag) {
            AppInfo appInfo = terminal.getProcessingData().getAppInfo();
            if (appInfo != null && appInfo.buildFlag) {
                terminal.getProcessingData().thirdFeatureEnabled = true;
            }
        }
        terminal.proceed();
    }
}
