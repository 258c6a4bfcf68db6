package com.lorlatec.context;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

/** A step's data: the card's data objects it looks at, and whether its validation completed. */
public final class TlvContext {
    public final ProcessingData processingData;
    public final List<Tlv> tlvs;
    public final Tracker tracker = new Tracker();

    public TlvContext(ProcessingData processingData, List<Tlv> tlvs) {
        this.processingData = processingData;
        this.tlvs = tlvs;
    }

    /** The first data object with the tag, or null. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : tlvs) {
            if (tag.equals(tlv.getTag())) {
                return tlv;
            }
        }
        return null;
    }

    /** Set once the validation chain has run to its end. */
    public static final class Tracker {
        private boolean completed;

        public void complete() {
            completed = true;
        }

        public boolean isCompleted() {
            return completed;
        }
    }
}
