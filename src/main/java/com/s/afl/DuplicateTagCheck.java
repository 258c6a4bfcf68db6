/*
 * Fails the flow with INVALID_CARD_DATA when any tag occurs more than once across the AFL records'
 * TLVs and the card TLVs in the processing data, and calls next otherwise. It also carries a
 * static cached thread-id lookup, getMId, which works apart from the check.
 */
package com.s.afl;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.chain.Chain;
import com.s.flow.FailureHandler;
import com.s.flow.FailureReason;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.s.readrecord.AflData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DuplicateTagCheck implements ProbeHandler {
    public static int counter;
    public static int mId;

    @Override
    public final void accept(Chain chain, Object o) {
        ProbeHandler.DefaultImpls.dispatch(this, chain, (FlowContext) o);
    }

    @Override
    public final void process(FlowContext terminal) {
        Iterable tlvs = (Iterable) CollectionsKt.plus((Collection) ((AflData) terminal.getState()).recordTlvs,
                (Iterable) terminal.getProcessingData().cardTlvs);
        Collection tagCollection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tlvs, 10));
        for (Tlv tlv : (Iterable<Tlv>) tlvs) {
            tagCollection.add(tlv.getTag());
        }
        List tags = (List) tagCollection;
        // LinkedHashSet.add returns false for a tag already seen, so for [5A, 57, 5A] seen holds
        // two tags while tags holds three, and the check fails; a repeat inside one source counts
        // the same as a repeat across both.
        Set seen = new LinkedHashSet<>();
        List duplicates = new ArrayList<>();
        for (String tag : (List<String>) tags) {
            if (!seen.add(tag)) {
                duplicates.add(tag);
            }
        }
        boolean unique;
        if (tags.size() == seen.size()) {
            unique = true;
        } else {
            unique = false;
        }
        if (unique) {
            terminal.next();
            return;
        }
        FailureHandler.DefaultImpls.fail((FailureHandler) terminal, FailureReason.INVALID_CARD_DATA, null, false, 6);
    }

    // Re-reads the thread id only once every 5728045 calls
    public static int getMId() {
        // The first call sees counter 0, and 0 % 5728045 == 0, so mId is read from myTid before
        // any cached value is returned.
        int n = counter++ % 5728045;
        if (n != 0) {
            return mId;
        } else {
            int tid = android.os.Process.myTid();
            mId = tid;
            return tid;
        }
    }
}
