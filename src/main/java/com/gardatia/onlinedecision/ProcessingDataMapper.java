/*
 * Fills an OnlineDecisionData from the processing data for the online-decision checks, taking
 * offlineAuthRequired from the requested cryptogram's isTc flag. A static helper caches the system
 * uptime and re-reads it on a fixed call period.
 */
package com.gardatia.onlinedecision;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.flow.DataFactory;
import com.gardatia.flow.FlowContext;

public final class ProcessingDataMapper implements DataFactory {
    public static int callCount;
    public static int uptimeMillis;

    @Override
    public final Object create(FlowContext terminal) {
        ProcessingData processingData = terminal.getProcessingData();
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate entryPoint;
        // When there is no current candidate, entryPointFlag is false rather than the candidate's
        // deferred authorization support.
        return new OnlineDecisionData(processingData.terminalTransactionQualifiers.isOnlineCryptogramRequired(), processingData.requestedCryptogram.isTc, processingData.requestedCryptogram.isArqc, (entryPoint = processingData.candidateList.current) != null ? entryPoint.getDeferredAuthorizationSupported() : false, processingData.Terminal().isThirdSet(), processingData.experience, processingData.Terminal().isOfflineDataAuthenticationNotPerformed());
    }

    // Re-reads the uptime only once every 8972034 calls and returns the cached value otherwise.
    public static int getUptimeMillis() {
        int i = callCount;
        callCount = i + 1;
        if (i % 8972034 != 0) {
            return uptimeMillis;
        }
        // The value is narrowed to int, so the cached uptime wraps after 2^31 - 1 ms, about 24.8
        // days.
        int current = (int) SystemClock.uptimeMillis();
        uptimeMillis = current;
        return current;
    }
}
