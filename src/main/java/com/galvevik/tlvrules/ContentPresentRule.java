/*
 * Passes a TLV only when its content is non-null, so an empty content still passes.
 */
package com.galvevik.tlvrules;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.galvevik.validation.Content;

public final class ContentPresentRule implements Content<Tlv> {

    @Override
    public final boolean test(Tlv tlvArg) {
        return tlvArg.getContent() != null;
    }

}
