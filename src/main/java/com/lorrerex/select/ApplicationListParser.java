package com.lorrerex.select;

import com.s.t.CardApplication;
import com.s.t.DirectoryEntry;
import com.s.t.FciIssuerDataPpse;
import com.lorrerex.parser.BaseParser;
import com.gardatia.util.TlvUtils;
import com.s.dt.HexUtils;
import com.talrolio.mpos.sdk.core.emv.tlv.Dashboard;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ApplicationListParser extends BaseParser {
    private final Tlv fallbackPriority;
    private final int separatorLength;
    private final String label;

    private final void parseRecords(byte[] data, List<DirectoryEntry> entries, int index) {
        while (true) {
            byte[] template = TlvUtils.findValue(data, Dashboard.APPLICATION_TEMPLATE.Billing());
            if (template == null) {
                return;
            }
            List<Tlv> tlvs = TlvUtils.parseTags(template,
                    new String[]{Dashboard.APPLICATION_DEDICATED_FILE_ADF_NAME.Billing(),
                    Dashboard.APPLICATION_LABEL.Billing(),
                    Dashboard.APPLICATION_PRIORITY_INDICATOR.Billing(),
                    Dashboard.KERNEL_ID.Billing(),
                    Dashboard.EXTENDED_SELECTION.Billing()});
            Tlv adfName = findTlv(tlvs, Dashboard.APPLICATION_DEDICATED_FILE_ADF_NAME.Billing());
            Tlv applicationLabel = findTlv(tlvs, Dashboard.APPLICATION_LABEL.Billing());
            Tlv priority = findTlv(tlvs, Dashboard.APPLICATION_PRIORITY_INDICATOR.Billing());
            if (priority.getContent() == null) {
                priority = fallbackPriority;
            }
            CardApplication labelInfo = new CardApplication(applicationLabel, priority);
            Tlv kernelId = findTlv(tlvs, Dashboard.KERNEL_ID.Billing());
            Tlv extendedSelection = findTlv(tlvs, Dashboard.EXTENDED_SELECTION.Billing());
            entries.add(new DirectoryEntry(adfName, labelInfo, kernelId, extendedSelection, index));
            if (data.length % template.length <= 0) {
                break;
            }
            // Skip the parsed template and the separator before the next one.
            data = ArraysKt.copyOfRange(data, template.length + separatorLength, data.length);
            index++;
        }
    }

    @Override
    public final Object parse(byte[] data) {
        Object records = new ArrayList();
        parseRecords(data, (List<DirectoryEntry>)records, 0);
        return (Object)(new FciIssuerDataPpse((List)records));
    }

    public ApplicationListParser() {
        super();
        this.label = "";
        this.separatorLength = 1;
        this.fallbackPriority = new Tlv(Dashboard.APPLICATION_PRIORITY_INDICATOR.Billing(), HexUtils.hexToBytes(this.label), 0, 0, 12, null);
    }
}
