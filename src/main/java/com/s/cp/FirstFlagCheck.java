/*
 * Turns on firstFeatureEnabled in the processing data when the state's feature data supports data
 * storage and the app info reports storage as available. Otherwise the flag is left untouched, so
 * it can be set here but never cleared. The step always proceeds.
 */
package com.s.cp;

import com.payment.chain.Chain;
import com.s.ea.ProbeHandler;
import com.s.ea.Terminal;
import com.s.features.OptionalFeatureBytes;
import com.s.features.OptionalFeatureData;

public final class FirstFlagCheck implements ProbeHandler {
    @Override
    public final void execute(Chain chain, Object context) {
        ProbeHandler.DefaultImpls.execute(this, chain, (Terminal) context);
    }

    @Override
    public final void run(Terminal terminal) {
        OptionalFeatureData status = (OptionalFeatureData) terminal.getState();
        if (status.dataStorageSupported) {
            OptionalFeatureBytes silentApp = terminal.getProcessingData().getAppInfo();
            // Missing app info counts as no available storage.
            if (silentApp != null && silentApp.storageAvailable) {
                terminal.getProcessingData().firstFeatureEnabled = true;
                OptionalFeatureBytes appInfo = terminal.getProcessingData().getAppInfo();
            }
        }
        terminal.proceed();
    }
}
