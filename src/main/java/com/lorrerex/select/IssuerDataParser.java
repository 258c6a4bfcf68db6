package com.lorrerex.select;

import com.s.t.FciIssuerDataPpse;
import com.s.t.ProprietaryTemplateDataPpse;
import com.lorrerex.parser.BaseParser;
import com.s.u.Parser;
import com.gardatia.util.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

public final class IssuerDataParser extends BaseParser {
    @Override
    public final Object parse(byte[] data) {
        Object parsed;
        Tlv issuerData = findTlv(TlvUtils.parseTags(data, new String[]{Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Billing()}), Dashboard.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Billing());

        byte[] content;
        if((content = issuerData.getContent()) != null) {
            parsed = parseNested(content);
        } else {
            parsed = (Object)null;
        }
        return new ProprietaryTemplateDataPpse((FciIssuerDataPpse) parsed);
    }

    public IssuerDataParser(Parser parser) {
        super(parser);
    }

}
