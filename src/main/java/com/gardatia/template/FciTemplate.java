package com.gardatia.template;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** An FCI template as the SELECT-response checks read it: its DF name (84) and its proprietary template (A5); com.s.t.FciTemplate is one. */
public class FciTemplate {
    public final Tlv tlv;
    public final Object proprietaryTemplate;

    public FciTemplate(Tlv tlv, Object proprietaryTemplate) {
        this.tlv = tlv;
        this.proprietaryTemplate = proprietaryTemplate;
    }
}
