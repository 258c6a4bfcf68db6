package com.lorrerex.parser;

import com.s.ds.Clearable;
import com.s.t.FciTemplate;
import com.s.u.Parser;
import com.gardatia.util.TlvUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** Parses the content of an FCI template: the DF name and the proprietary template below it. */
public class TemplateParser<T extends Clearable> extends BaseParser {
    public TemplateParser(Parser nested) {
        super(nested);
    }

    @SuppressWarnings("unchecked")
    public FciTemplate<T> parseTemplate(byte[] data) {
        String name = EmvTag.DEDICATED_FILE_DF_NAME.getTag();
        String proprietary = EmvTag.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.getTag();
        List<Tlv> tlvs = TlvUtils.parseTags(data, new String[]{name, proprietary});
        byte[] content = findTlv(tlvs, proprietary).getContent();
        return new FciTemplate<>(findTlv(tlvs, name), content == null ? null : (T) parseNested(content));
    }

    @Override
    public Object parse(byte[] data) {
        return parseTemplate(data);
    }
}
