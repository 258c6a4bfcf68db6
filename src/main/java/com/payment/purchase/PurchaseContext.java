package com.payment.purchase;

import com.payment.response.AidResponse;

/** What the restriction and denial checks decide on: whether the AID matched, and the card's options. */
public final class PurchaseContext {
    public final boolean aidMatches;
    public final AidResponse.Options options;

    public PurchaseContext(boolean aidMatches, AidResponse.Options options) {
        this.aidMatches = aidMatches;
        this.options = options;
    }
}
