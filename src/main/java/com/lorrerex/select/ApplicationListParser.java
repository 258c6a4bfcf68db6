/*
 * Turns a PPSE directory byte block into an FciIssuerDataPpse holding one DirectoryEntry per
 * application template found. parse starts the walk at index 0. parseRecords repeatedly finds the
 * next application template, extracts its ADF name, label, priority, kernel ID and extended
 * selection, then cuts consumed bytes off the front and loops. A template without a priority
 * indicator gets a fallback TLV built in the constructor.
 */
package com.lorrerex.select;

import com.s.t.CardApplication;
import com.s.t.DirectoryEntry;
import com.s.t.FciIssuerDataPpse;
import com.lorrerex.parser.BaseParser;
import com.gardatia.util.TlvUtils;
import com.s.dt.HexUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ApplicationListParser extends BaseParser {
    private final Tlv fallbackPriority;
    private final int separatorLength;
    private final String label;

    /**
     * index is stored in each DirectoryEntry and grows by one per template, so entries record
     * their position in the directory. When no template is found at all, nothing is added and
     * parse returns an empty list.
     */
    private final void parseRecords(byte[] data, List<DirectoryEntry> entries, int index) {
        while (true) {
            byte[] template = TlvUtils.findValue(data, EmvTag.APPLICATION_TEMPLATE.getTag());
            if (template == null) {
                return;
            }
            List<Tlv> tlvs = TlvUtils.parseTags(template,
                    new String[]{EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.getTag(),
                    EmvTag.APPLICATION_LABEL.getTag(),
                    EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag(),
                    EmvTag.KERNEL_ID.getTag(),
                    EmvTag.EXTENDED_SELECTION.getTag()});
            Tlv adfName = findTlv(tlvs, EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.getTag());
            Tlv applicationLabel = findTlv(tlvs, EmvTag.APPLICATION_LABEL.getTag());
            Tlv priority = findTlv(tlvs, EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag());
            // priority is dereferenced without a null check, so an absent indicator is detected
            // only by its null content.
            if (priority.getContent() == null) {
                priority = fallbackPriority;
            }
            CardApplication labelInfo = new CardApplication(applicationLabel, priority);
            Tlv kernelId = findTlv(tlvs, EmvTag.KERNEL_ID.getTag());
            Tlv extendedSelection = findTlv(tlvs, EmvTag.EXTENDED_SELECTION.getTag());
            entries.add(new DirectoryEntry(adfName, labelInfo, kernelId, extendedSelection, index));
            // Stops once the remaining data is no longer than the template value just parsed.
            if (data.length - template.length <= 0) {
                break;
            }
            // Skip the parsed template and the separator before the next one.
            data = ArraysKt.copyOfRange(data, template.length + separatorLength, data.length);
            index++;
        }
    }

    @Override
    public final Object parse(byte[] data) {
        // records is typed Object but is the ArrayList that parseRecords fills and
        // FciIssuerDataPpse then wraps.
        Object records = new ArrayList();
        parseRecords(data, (List<DirectoryEntry>)records, 0);
        return (Object)(new FciIssuerDataPpse((List)records));
    }

    public ApplicationListParser() {
        super();
        this.label = "";
        this.separatorLength = 1;
        // The fallback priority TLV is built once per parser from label and is shared by every
        // template that lacks a priority indicator.
        this.fallbackPriority = new Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.getTag(), HexUtils.hexToBytes(this.label), 0, 0, 12, null);
    }
}
