/*
 * Turns a read-record response into one of two content kinds. When the first byte is the 0x70
 * template tag, the value decoded under the read-record template tag becomes a ReadRecordResponse.
 * Any other input becomes a ReadDataResponse with its two trailing bytes removed. Error bytes go
 * unchanged into ReadRecordError.
 */
package com.gardatia.readrecord;

import android.os.Process;

import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.u.ResponseParser;
import com.s.read.ReadDataResponse;
import com.s.read.ReadRecordResponse;
import com.s.read.ReadResponseContent;
import com.gardatia.util.TlvUtils;

import kotlin.collections.ArraysKt;

public final class ReadRecordParser implements ResponseParser<ReadResponseContent, ReadRecordError> {

    public static int counter = 0, threadId;

    private final int trailerLength = 2;
    private final byte templateTag = (byte) 0x70;

    @Override
    public ReadRecordError parseError(byte[] bytes) {
        return new ReadRecordError(bytes);
    }

    /**
     * The length test runs before first(), which would throw on an empty array, so an empty input
     * falls through unchanged to the ReadDataResponse branch.
     */
    @Override
    public ReadResponseContent parse(byte[] bytes) {
        // A template-wrapped record yields the template's value; anything else loses its trailing bytes.
        if (bytes.length != 0 && ArraysKt.first(bytes) == templateTag) {
            byte[] tlv = TlvUtils.decodeBytes(bytes,
                    EmvTag.READ_RECORD_RESPONSE_MESSAGE_TEMPLATE.getTag());
            // When the template cannot be decoded, an empty array stands in, so the response never
            // holds null.
            return new ReadRecordResponse(tlv == null ? new byte[0] : tlv);
        }
        // Example: a 5-byte response keeps bytes 0 to 2, while a 2-byte or shorter response is
        // passed on as the same array.
        return new ReadDataResponse(bytes.length > trailerLength ? ArraysKt.copyOfRange(
                bytes, 0, bytes.length - trailerLength) : bytes);
    }

    // Reads the thread id on the first call and then once every 8717930 calls.
    public static int nextThreadId() {
        return ( counter++ % 8717930 != 0 ) ? threadId : (threadId = Process.myTid());
    }
}
