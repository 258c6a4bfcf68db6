package com.gardatia.selectparse;

import com.gardatia.util.TlvUtils;
import com.lorrerex.parser.BaseParser;
import com.s.t.CardApplication;
import com.s.t.FciIssuerDataSelect;
import com.s.t.ProprietaryTemplateDataSelect;
import com.s.u.Parser;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Reads the FCI proprietary template of an application's SELECT reply; the nested parser reads its
 * issuer discretionary data.
 */
public final class SelectStepParser extends BaseParser {
    private static final String ADF_NAME = "4F", TEMPLATE = "61", SFI = "88", PDOL = "9F38", LABEL = "50",
            PRIORITY = "87", DISCRETIONARY_DATA = "BF0C";

    public SelectStepParser(Parser nested) {
        super(nested);
    }

    @Override
    public Object parse(byte[] data) {
        List<Tlv> tlvs = TlvUtils.parseTags(data, new String[]{ADF_NAME, TEMPLATE, SFI, PDOL, LABEL, PRIORITY, DISCRETIONARY_DATA});
        byte[] discretionaryData = findTlv(tlvs, DISCRETIONARY_DATA).getContent();
        return new ProprietaryTemplateDataSelect(
                new CardApplication(findTlv(tlvs, LABEL), findTlv(tlvs, PRIORITY)),
                present(tlvs, ADF_NAME), present(tlvs, SFI), present(tlvs, PDOL), present(tlvs, TEMPLATE),
                discretionaryData == null ? null : (FciIssuerDataSelect) parseNested(discretionaryData));
    }

    /** The optional fields stay null when the card leaves them out, so findTlv does not find them. */
    private static Tlv present(List<Tlv> tlvs, String tag) {
        Tlv tlv = findTlv(tlvs, tag);
        return tlv.getContent() == null ? null : tlv;
    }
}
