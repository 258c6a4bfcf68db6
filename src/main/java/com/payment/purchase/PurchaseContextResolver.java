/*
 * Builds a PurchaseContext that records whether the response's AID bytes, as hex, equal the
 * expected AID, ignoring case. The context also carries the response's options.
 */
package com.payment.purchase;

import com.s.ea.Resolver;
import com.s.ea.Terminal;
import com.payment.response.AidResponse;
import com.payment.util.ByteUtils;

import kotlin.text.StringsKt;

public final class PurchaseContextResolver implements Resolver {

    private final AidResponse response;

    public PurchaseContextResolver(AidResponse response) {
        this.response = response;
    }

    @Override
    public final Object resolve(Terminal terminal) {
        AidResponse response = this.response;
        String mainAid = null;
        byte[] bytes = response.bytes;
        // Null bytes leave mainAid null.
        if (bytes != null) {
            mainAid = ByteUtils.toHex(bytes);
        }
        // Kotlin's equals with ignoreCase is true when both values are null and false when only
        // one is. Ignoring case makes the letter case of the hex text irrelevant.
        return new PurchaseContext(StringsKt.equals(mainAid, response.expectedAid, true), response.options);
    }
}
