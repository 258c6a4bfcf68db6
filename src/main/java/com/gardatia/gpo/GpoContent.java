/*
 * Holds the TLV list from a processing-options reply; clear() wipes each element in turn, and
 * toString prints the list.
 */
package com.gardatia.gpo;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;

import java.util.List;

public final class GpoContent implements Clearable {

    public final List<Tlv> tlvs;

    @Override
    public final String toString() {
        return tlvs.toString();
    }

    public GpoContent(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    @Override
    public final void clear() {
        for (Tlv tlv : tlvs) tlv.clear();
    }
}
