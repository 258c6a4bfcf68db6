/*
 * Exposes the TLV objects read from a card record and, through Clearable, a way to clear them.
 */
package com.s.readrecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;

import java.util.List;

public interface ReadRecordData extends Clearable {
    List<Tlv> getTlvList();
}
