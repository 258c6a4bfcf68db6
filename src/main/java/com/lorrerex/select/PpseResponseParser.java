/*
 * Parses the response to a PPSE select. parse finds the FCI template tag, passes its value to the
 * injected TemplateParser, and wraps the result in a PpseResponseContent. parseError wraps raw
 * error bytes in a SelectApduError. The template parser is typed for ProprietaryTemplateDataPpse,
 * the type IssuerDataParser produces.
 */
package com.lorrerex.select;

import com.s.t.FciTemplate;
import com.s.t.ProprietaryTemplateDataPpse;
import com.lorrerex.parser.ApduResponseParser;
import com.lorrerex.parser.TemplateParser;
import com.gardatia.ppse.PpseResponseContent;
import com.gardatia.util.TlvUtils;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

public final class PpseResponseParser implements ApduResponseParser {
    private final TemplateParser<ProprietaryTemplateDataPpse> templateParser;

    @Override
    public final ApduError parseError(byte[] content1) {
        return (ApduError)(new SelectApduError(content1));
    }

    @Override
    public final Object parse(byte[] data) {
        FciTemplate psde;
        byte[] content;
        // An absent FCI template gives content holding a null template rather than an exception.
        if ((content = TlvUtils.findValue(data, EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.getTag())) != null) {
            psde = this.templateParser.parseTemplate(content);
        } else {
            psde = (FciTemplate)null;
        }

        return new PpseResponseContent(psde);
    }

    public PpseResponseParser(TemplateParser<ProprietaryTemplateDataPpse> templateParser) {
        super();
        this.templateParser = templateParser;
    }
}
