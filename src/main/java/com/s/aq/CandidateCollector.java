/*
 * Acts as the final step of a candidate handler chain. It copies the context's ADF name,
 * application identifier, kernel id, priority and extended selection tags, and the combination's
 * support flags, into a new entry-point Candidate. It appends that Candidate to the context's
 * candidate list and stops the chain. A static counter-based helper caches the runtime's maximum
 * memory.
 */
package com.s.aq;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.zalratec.candidate.CandidateContext;
import com.sdk.async.Emitter;
import com.zalratec.chain.HandlerChain;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CandidateCollector implements Emitter {
    public static int cachedValue;
    public static int calls;

    @Override
    public final void accept(HandlerChain chain, Object obj) {
        CandidateContext candidate = (CandidateContext) obj;
        String adfName = candidate.getAdfName();
        String applicationIdentifier = candidate.combination.getApplicationIdentifier();
        // The kernel the kernel identifier check settled on (the label gave the application's name).
        String kernelId = candidate.getKernelId();
        Tlv tlv = candidate.tlvs.getCardApplication().getApplicationPriority();
        byte[] content = candidate.tlvs.getExtendedSelection().getContent();
        // Extended selection counts as supported only when the card sent a non-empty extended
        // selection value and the context also reports support, so null or zero-length content
        // gives false.
        Boolean isExtendedSupported = content != null && content.length != 0 && candidate.isExtendedSupported();
        Tlv tlv2 = candidate.tlvs.getExtendedSelection();
        boolean deferredAuthorizationSupported = candidate.combination.getDeferredAuthorizationSupported();
        boolean dataStorageSupported = candidate.combination.getDataStorageSupported();
        boolean extendedLoggingSupported = candidate.combination.getExtendedLoggingSupported();
        boolean tearingRecoverySupported = candidate.combination.getTearingRecoverySupported();
        List dataContainerReadList = candidate.combination.getDataContainerReadList();
        // A missing data container read list becomes an empty list, so the Candidate gets no null
        // here.
        if (dataContainerReadList == null) {
            dataContainerReadList = CollectionsKt.emptyList();
        }
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate entry = new com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate(adfName, applicationIdentifier, kernelId, tlv, isExtendedSupported, tlv2, deferredAuthorizationSupported, dataStorageSupported, extendedLoggingSupported, tearingRecoverySupported, dataContainerReadList);
        candidate.candidates.add(entry);
        chain.stop();
    }

    // Refreshes the cached value only once every 9948699 calls
    public static int cachedMaxMemory() {
        int count = calls;
        int remainder = count % 9948699;
        calls = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // On the first call calls is 0, so the value is read at once; the cast keeps only the low
        // 32 bits of the long.
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
}
