package com.s.readrecord;

import com.s.afl.AflEntryLayout;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The card's AFL, how its entries are laid out, the record reads it gives and the TLVs those records hold. */
public final class AflData {
    public final Tlv afl;
    public final AflEntryLayout config = new AflEntryLayout();
    public List<ReadRecordParameter> records = Collections.emptyList();
    public final List<Tlv> recordTlvs = new ArrayList<>();

    public AflData(Tlv afl) {
        this.afl = afl;
    }
}
