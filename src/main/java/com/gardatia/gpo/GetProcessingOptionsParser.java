/*
 * Turns a card's processing-options response into GpoContent. It pulls the value stored under the
 * format 2 response template tag, splits that value into a TLV list and wraps the list. Error
 * bytes go unparsed into GetProcessingOptionsError.
 */
package com.gardatia.gpo;

import android.os.Process;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.s.u.ResponseParser;
import com.gardatia.util.TlvUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetProcessingOptionsParser implements ResponseParser<GpoContent, GetProcessingOptionsError> {

    public static int counter = 0, uid;

    @Override
    public GetProcessingOptionsError parseError(byte[] bytes) {
        return new GetProcessingOptionsError(bytes);
    }

    @Override
    public GpoContent parse(byte[] bytes) {
        byte[] tlv = TlvUtils.decodeBytes(bytes,
                EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.getTag());
        List tlvList = (tlv == null) ? null : TlvUtils.parseTlvs(tlv, false, false, 3, null);
        // A missing template and a null parse result both end here, so GpoContent is never given
        // null.
        if (tlvList == null) {
            tlvList = CollectionsKt.emptyList();
        }

        return new GpoContent(tlvList);
    }

    // Reads the uid on the first call and then once every 5483753 calls.
    public static int nextUid() {
        return ( counter++ % 5483753 != 0 ) ? uid : (uid = Process.myUid());
    }
}
