/*
 * Parses a select response. The bytes under the FCI template tag are extracted with TlvParser and,
 * when present, passed to the injected TemplateParser to build an FciTemplate of proprietary
 * select data, which is wrapped in a SelectApplicationResponse. createError turns error status
 * bytes into a SelectApduError instead.
 */
package com.s.responseparser;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.parser.ResponseParser;
import com.lorrerex.parser.TemplateParser;
import com.s.select.SelectApplicationResponse;
import com.s.t.FciTemplate;
import com.s.t.ProprietaryTemplateDataSelect;
import com.s.tlv.TlvParser;

public final class SelectProcessor implements ResponseParser {
    private final TemplateParser<ProprietaryTemplateDataSelect> templateParser;

    public SelectProcessor(TemplateParser<ProprietaryTemplateDataSelect> templateParser) {
        this.templateParser = templateParser;
    }

    @Override
    public final Object parse(byte[] adf) {
        return this.selectApplication(adf);
    }

    @Override
    public final ApduError createError(byte[] apduResponse) {
        return new SelectApduError(apduResponse);
    }

    public final SelectApplicationResponse selectApplication(byte[] adf) {
        byte[] responseData = TlvParser.decodeBytes(
                adf,
                EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.getTag());
        FciTemplate<ProprietaryTemplateDataSelect> proprietaryTemplateDataSelectTemplate =
                responseData != null ? templateParser.parseTemplate(responseData) : null;
        return new SelectApplicationResponse(proprietaryTemplateDataSelectTemplate);
    }
}
