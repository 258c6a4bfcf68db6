package com.galvevik.cvmcontext;

import com.payment.cvm.CardQualifiers;

/** The card's CVM requests in its CTQ, first byte: b8 online PIN required, b7 signature required. */
public final class CvmFlags {
    private final CardQualifiers cardQualifiers;

    public CvmFlags(CardQualifiers cardQualifiers) {
        this.cardQualifiers = cardQualifiers;
    }

    public boolean isPrimaryFlagSet() {
        return cardQualifiers.isPrimaryEighth();
    }

    public boolean isPrimarySeventh() {
        return cardQualifiers.isPrimarySeventh();
    }
}
