package com.galvevik.cvmcontext;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/**
 * What the CVM step decides on: the reader's CVM requirements (TTQ), the card's CVM flags (CTQ)
 * and the state that records that a CVM is to be performed.
 */
public final class CvmContext {
    public final TerminalTransactionQualifiers cvmRequirements;
    public final CvmFlags flags;
    public final CvmState cvmState;

    public CvmContext(TerminalTransactionQualifiers cvmRequirements, CvmFlags flags) {
        this.cvmRequirements = cvmRequirements;
        this.flags = flags;
        this.cvmState = new CvmState(cvmRequirements);
    }
}
