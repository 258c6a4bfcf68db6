package com.galvevik.cvmcontext;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/** Records in the TTQ that a CVM is required for this transaction, by the reader or by the card. */
public final class CvmState {
    private final TerminalTransactionQualifiers qualifiers;

    CvmState(TerminalTransactionQualifiers qualifiers) {
        this.qualifiers = qualifiers;
    }

    public void update() {
        qualifiers.setCvmRequired(true);
    }
}
