package com.zalratec.cvmstate;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.zalratec.flags.ByteFlags;

/**
 * What CVM selection reads: the reader's TTQ, whose CVM-required bit the limit checks set
 * (terminalLimits) and whose bits say what the reader supports (transactionQualifiers), and the
 * CVM results it writes.
 */
public final class CvmState {
    public final TerminalTransactionQualifiers terminalLimits;
    public final TerminalTransactionQualifiers transactionQualifiers;
    public final OutcomeData outcomeData = new OutcomeData();

    public CvmState(TerminalTransactionQualifiers qualifiers) {
        this.terminalLimits = qualifiers;
        this.transactionQualifiers = qualifiers;
    }

    /** The CVM results as the selection leaves them. */
    public static final class OutcomeData {
        public final ByteFlags cvmResults = new ByteFlags();
    }
}
