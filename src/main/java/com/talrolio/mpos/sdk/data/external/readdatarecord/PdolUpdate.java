package com.talrolio.mpos.sdk.data.external.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * New values for PDOL data objects, handed back by the host with a data storage response. The two
 * accessors keep the module-internal names their callers use.
 */
public final class PdolUpdate {
    private final List<Tlv> tlvs;

    public PdolUpdate(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    /** The data objects to write into the PDOL values. */
    public List<Tlv> export$mpos_sdk_card_reader_offlineRegularRelease() {
        return tlvs;
    }

    /** The tags that get new values. */
    public List<String> updatedTags$mpos_sdk_card_reader_offlineRegularRelease() {
        List<String> tags = new ArrayList<>();
        for (Tlv tlv : tlvs) {
            tags.add(tlv.getTag());
        }
        return tags;
    }
}
