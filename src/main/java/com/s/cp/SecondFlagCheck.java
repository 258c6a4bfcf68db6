/*
 * Turns on secondFeatureEnabled in the processing data when the state's feature data supports
 * extended logging and the app info reports its second feature. Otherwise the flag is not changed,
 * so this step can set it but never clears it. It always proceeds.
 */
package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.features.OptionalFeatureBytes;
import com.s.features.OptionalFeatureData;

public final class SecondFlagCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        OptionalFeatureData status = (OptionalFeatureData) terminal.getState();
        if (status.extendedLoggingSupported) {
            OptionalFeatureBytes silentApp = terminal.getProcessingData().getAppInfo();
            // Missing app info counts as no second feature.
            if (silentApp != null && silentApp.hasSecondFeature) {
                terminal.getProcessingData().secondFeatureEnabled = true;
            }
        }

        terminal.proceed();
    }
}
