package com.gardatia.selectparse;

import com.lorrerex.parser.BaseParser;
import com.s.t.FciIssuerDataSelect;
import com.s.tlv.TlvParser;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** Reads the FCI issuer discretionary data: log entry first, form factor identifier last, and all its TLVs. */
public final class SelectBaseParser extends BaseParser {
    @Override
    public Object parse(byte[] data) {
        List<Tlv> tlvs = TlvParser.parseTlvs(data, new String[0]);
        return new FciIssuerDataSelect(findTlv(tlvs, EmvTag.LOG_ENTRY.getTag()),
                findTlv(tlvs, EmvTag.FORM_FACTOR_IDENTIFIER.getTag()), tlvs);
    }
}
