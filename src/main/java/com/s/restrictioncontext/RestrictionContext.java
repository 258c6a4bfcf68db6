package com.s.restrictioncontext;

import com.talrolio.mpos.sdk.transaction.TransactionType;

/** What the processing restriction checks compare: the card's usage control, countries, type and versions. */
public final class RestrictionContext {
    public final UsageControl usageControl;
    public final byte[] issuerCountryCode;
    public final String terminalCountryCode;
    public final TransactionType transactionType;
    public final String cardVersion;
    public final String terminalVersion;

    public RestrictionContext(UsageControl usageControl, byte[] issuerCountryCode, String terminalCountryCode,
                              TransactionType transactionType, String cardVersion, String terminalVersion) {
        this.usageControl = usageControl;
        this.issuerCountryCode = issuerCountryCode;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionType = transactionType;
        this.cardVersion = cardVersion;
        this.terminalVersion = terminalVersion;
    }
}
