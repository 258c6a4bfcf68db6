package com.payment.cvm;

import com.gardatia.verification.TerminalVerificationResults;
import com.sdk.tsi.TransactionStatusInformation;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

/** What the CVM handlers read: the TTQ, the card's qualifiers (CTQ), the TSI and the TVR. */
public final class CvmData {
    public final TerminalTransactionQualifiers terminalQualifiers;
    public final CardQualifiers cardQualifiers;
    public final TransactionStatusInformation statusInformation;
    public final TerminalVerificationResults verificationResults;

    public CvmData(TerminalTransactionQualifiers terminalQualifiers, CardQualifiers cardQualifiers,
                   TransactionStatusInformation statusInformation, TerminalVerificationResults verificationResults) {
        this.terminalQualifiers = terminalQualifiers;
        this.cardQualifiers = cardQualifiers;
        this.statusInformation = statusInformation;
        this.verificationResults = verificationResults;
    }
}
