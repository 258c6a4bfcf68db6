package com.gardatia.template;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** The data of a proprietary template that the SELECT-response checks need: its PDOL (9F38). */
public final class TemplateData {
    public final Tlv tlv;

    public TemplateData(Tlv tlv) {
        this.tlv = tlv;
    }
}
