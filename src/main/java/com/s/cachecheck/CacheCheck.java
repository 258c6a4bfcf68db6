/*
 * Decides whether a tearing-recovery session can be restored before the flow goes on. When the
 * processing data both supports and enables tearing recovery and the cache holds an entry, the
 * cache is compared with a key built from the current candidate's application identifier, the
 * feature descriptor and the feature version number. A match fills the PDOL from the cache and
 * marks the session restored, while a mismatch clears the cache. next is called in every case.
 */
package com.s.cachecheck;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dy.TearingRecoveryLog;
import com.s.dy.TearingRecoveryLogMatchingData;
import com.s.chain.Chain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;

public final class CacheCheck implements ProbeHandler {
    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        ProcessingData data = terminal.getProcessingData();
        // Resetting first keeps a flag from an earlier run false on every path that does not
        // restore.
        data.sessionRestored = false;
        boolean checkEnabled = terminal.getProcessingData().tearingRecoverySupported();
        if (checkEnabled) {
            boolean cacheEnabled = terminal.getProcessingData().tearingRecoveryEnabled;
            if (cacheEnabled) {
                TearingRecoveryLog cache = terminal.getCache();
                if (!cache.isEmpty()) {
                    ProcessingData current = terminal.getProcessingData();
                    Candidate entryPoint;
                    // Reuse the cached session only when its key matches the current one
                    if (cache.matches(new TearingRecoveryLogMatchingData((entryPoint = current.candidateList.current) != null ? entryPoint.getApplicationIdentifier()
                            : null, current.featureDescriptor(), current.featureVersionNumber()))) {
                        cache.fill(current.pdol);
                        current.sessionRestored = true;
                    } else {
                        cache.clear();
                    }
                }
            }
        }
        terminal.next();
    }
}
