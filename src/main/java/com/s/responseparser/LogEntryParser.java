/*
 * Parses a card response into a LogEntryTemplate holding the log entry TLV, the form factor
 * identifier TLV and the TLVs that follow them. Each of the two tags is found in its own TlvParser
 * pass over the whole response. The trailing TLVs are then parsed from an index taken from the
 * form factor TLV when it has content, and from the log entry TLV otherwise.
 */
package com.s.responseparser;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorrerex.parser.BaseParser;
import com.s.template.LogEntryTemplate;
import com.s.tlv.TlvParser;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class LogEntryParser extends BaseParser {
    public static int cachedStartUptime;
    public static int callCount;

    @Override
    public final Object parse(byte[] responseData) {
        Tlv logEntryTlv = findTlv(
                TlvParser.parseTlvs(responseData,
                        new String[]{EmvTag.LOG_ENTRY.getTag()}),
                EmvTag.LOG_ENTRY.getTag());
        Tlv mobileSupport = findTlv(
                TlvParser.parseTlvs(responseData,
                        new String[]{EmvTag.FORM_FACTOR_IDENTIFIER.getTag()}),
                EmvTag.FORM_FACTOR_IDENTIFIER.getTag());
        // Example: if both TLVs have length 0, resolveIndex returns 0 and the whole response is
        // parsed again as trailing TLVs.
        int dataIndex = mobileSupport.getLength() == 0
                ? resolveIndex(logEntryTlv)
                : resolveIndex(mobileSupport);
        List<Tlv> binary = TlvParser.parseTlvs(
                ArraysKt.copyOfRange(responseData, dataIndex, responseData.length),
                new String[0]);
        return new LogEntryTemplate(logEntryTlv, mobileSupport, binary);
    }

    /**
     * Gives the TLV's last byte index when it has content, and 0 when it is empty.
     */
    private static int resolveIndex(Tlv tlv) {
        return tlv.getLength() != 0 ? tlv.getLastByteIndex() : tlv.getLength();
    }

    // Re-reads the process start uptime only once every 6766796 calls.
    public static int startUptime() {
        int currentCount = callCount;
        // Tracing the counter: a count of 0 reads the uptime, and the next 6766795 calls return
        // the cached value. The int cast keeps only the low 32 bits of the long.
        int intervalMultiple = currentCount % 6766796;
        callCount = currentCount + 1;
        if (intervalMultiple != 0) {
            return cachedStartUptime;
        }
        return cachedStartUptime = (int) android.os.Process.getStartUptimeMillis();
    }
}
