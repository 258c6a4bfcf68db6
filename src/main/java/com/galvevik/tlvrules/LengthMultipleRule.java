/*
 * Passes a TLV whose length is positive and a multiple of four: 8 passes, while 0 and 6 fail.
 */
package com.galvevik.tlvrules;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.validation.Content;

public final class LengthMultipleRule implements Content<Tlv> {

    private final int blockSize = 4;

    @Override
    public final boolean test(Tlv tlvArg) {
        int length = tlvArg.getLength();
        return length > 0 && length % blockSize == 0;
    }

}
