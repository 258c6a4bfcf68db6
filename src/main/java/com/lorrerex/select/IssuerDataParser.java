/*
 * Pulls the FCI issuer discretionary data TLV out of its input and hands that tag's value to
 * parseNested, wrapping the result in a ProprietaryTemplateDataPpse. When the tag has no content,
 * the wrapper receives null instead.
 */
package com.lorrerex.select;

import com.s.t.FciIssuerDataPpse;
import com.s.t.ProprietaryTemplateDataPpse;
import com.lorrerex.parser.BaseParser;
import com.s.u.Parser;
import com.gardatia.util.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

public final class IssuerDataParser extends BaseParser {
    @Override
    public final Object parse(byte[] data) {
        Object parsed;
        Tlv issuerData = findTlv(TlvUtils.parseTags(data, new String[]{EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag()}), EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.getTag());

        byte[] content;
        if((content = issuerData.getContent()) != null) {
            parsed = parseNested(content);
        } else {
            parsed = (Object)null;
        }
        // The cast requires parseNested to yield an FciIssuerDataPpse, the type
        // ApplicationListParser.parse returns; any other result type throws ClassCastException.
        return new ProprietaryTemplateDataPpse((FciIssuerDataPpse) parsed);
    }

    public IssuerDataParser(Parser parser) {
        super(parser);
    }

}
