/*
 * Turns on tearingRecoveryEnabled in the processing data when the state's feature data supports
 * tearing recovery and the app info reports its third feature. Otherwise the flag is left as it
 * was, so this step can set the flag but never clears it. It always proceeds.
 */
package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.features.OptionalFeatureBytes;
import com.s.features.OptionalFeatureData;

public final class DevelopmentFlagCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        OptionalFeatureData userStatus = (OptionalFeatureData) terminal.getState();
        OptionalFeatureData statusCopy = (OptionalFeatureData) terminal.getState();
        // The support flag is checked first, so app info is read only when tearing recovery is
        // supported.
        if (userStatus.tearingRecoverySupported) {
            OptionalFeatureBytes appInfo = terminal.getProcessingData().getAppInfo();
            // Missing app info counts as no third feature.
            if (appInfo != null && appInfo.hasThirdFeature) {
                terminal.getProcessingData().tearingRecoveryEnabled = true;
            }
        }
        terminal.proceed();
    }
}
