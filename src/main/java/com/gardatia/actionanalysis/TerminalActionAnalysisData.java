/*
 * Holds the yes/no inputs of terminal action analysis, read once from the requested cryptogram,
 * the verification results and the processing options, and exposes some of them again under a
 * second name. The constructor stores its fourteen arguments as given and computes the eight
 * derived fields from them, so an instance never changes after it is created. Equality, hash and
 * text form use only the fourteen stored inputs. Each derived field is a function of those inputs,
 * so two equal instances also agree on every derived field.
 */
package com.gardatia.actionanalysis;

public final class TerminalActionAnalysisData {
    public final boolean isAAC;

    public final boolean pidLimitReached;

    public final boolean offlineDataAuthenticationWasNotPerformed;

    public final boolean cdaFailed;

    public final boolean isTc;

    public final boolean switchOtherInterfaceIfOdaFailed;

    public final boolean processOnlineIfCdaFailed;

    public final boolean requestedServiceNotAllowedForCardProduct;

    public final boolean cardAppearsOnTerminalExceptionFile;

    public final boolean iccDataMissing;

    public final boolean expiredApplication;

    public final boolean declineIfCardExpired;

    public final boolean processOnlineIfCardExpired;

    public final boolean applicationNotEffectiveYet;

    /** The flags under the names the com.s.db checks read them, derived from those above. */
    public final boolean declineRequired;
    /**
     * The constructor copies or negates each of these from one stored input:
     * offlineApprovalEnabled from isTc, odaPerformed as the inverse of
     * offlineDataAuthenticationWasNotPerformed, goOnlineIfCardExpired from
     * processOnlineIfCardExpired and terminateIfCdaFailed from switchOtherInterfaceIfOdaFailed.
     */
    public final boolean offlineApprovalEnabled;
    public final boolean odaPerformed;
    public final boolean goOnlineIfCardExpired;
    public final boolean terminateIfCdaFailed;
    /** An ARQC was asked for (neither AAC nor TC). */
    public final boolean onlineEnabled;
    /** ODA lacked card data (TVR byte 1 b6). */
    public final boolean odaFailed;
    /** The PID limit is reached: the last check sends the transaction online. */
    public final boolean onlineRequired;

    /**
     * The arguments are positional booleans, so swapping two of them still compiles; the order
     * must match the call in TerminalActionAnalysisMapper.create. No argument is checked, and any
     * combination is accepted, including isAAC and isTc both true.
     */
    public TerminalActionAnalysisData(boolean isAAC, boolean pidLimitReached, boolean offlineDataAuthenticationWasNotPerformed, boolean cdaFailed, boolean isTc, boolean switchOtherInterfaceIfOdaFailed, boolean processOnlineIfCdaFailed, boolean requestedServiceNotAllowedForCardProduct, boolean cardAppearsOnTerminalExceptionFile, boolean iccDataMissing, boolean expiredApplication, boolean declineIfCardExpired, boolean processOnlineIfCardExpired, boolean applicationNotEffectiveYet) {
        this.isAAC = isAAC;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
        // The derived names are filled last, after every input is stored, and none of them takes
        // part in equals, hashCode or toString.
        declineRequired = isAAC;
        offlineApprovalEnabled = isTc;
        odaPerformed = !offlineDataAuthenticationWasNotPerformed;
        goOnlineIfCardExpired = processOnlineIfCardExpired;
        terminateIfCdaFailed = switchOtherInterfaceIfOdaFailed;
        // Example: isAAC false and isTc false give onlineEnabled true. If either is true it is
        // false, and when both are true onlineEnabled is false while declineRequired and
        // offlineApprovalEnabled are both true.
        onlineEnabled = !isAAC && !isTc;
        odaFailed = iccDataMissing;
        onlineRequired = pidLimitReached;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once, and anything that is not a
        // TerminalActionAnalysisData, null included, returns false.
        if (this != obj) {
            if (obj instanceof TerminalActionAnalysisData) {
                TerminalActionAnalysisData terminalActionAnalysisData = (TerminalActionAnalysisData) obj;
                // Two instances are equal only when all fourteen stored inputs match; a single
                // differing flag returns false.
                if (this.isAAC != terminalActionAnalysisData.isAAC || this.pidLimitReached != terminalActionAnalysisData.pidLimitReached || this.offlineDataAuthenticationWasNotPerformed != terminalActionAnalysisData.offlineDataAuthenticationWasNotPerformed || this.cdaFailed != terminalActionAnalysisData.cdaFailed || this.isTc != terminalActionAnalysisData.isTc || this.switchOtherInterfaceIfOdaFailed != terminalActionAnalysisData.switchOtherInterfaceIfOdaFailed || this.processOnlineIfCdaFailed != terminalActionAnalysisData.processOnlineIfCdaFailed || this.requestedServiceNotAllowedForCardProduct != terminalActionAnalysisData.requestedServiceNotAllowedForCardProduct || this.cardAppearsOnTerminalExceptionFile != terminalActionAnalysisData.cardAppearsOnTerminalExceptionFile || this.iccDataMissing != terminalActionAnalysisData.iccDataMissing || this.expiredApplication != terminalActionAnalysisData.expiredApplication || this.declineIfCardExpired != terminalActionAnalysisData.declineIfCardExpired || this.processOnlineIfCardExpired != terminalActionAnalysisData.processOnlineIfCardExpired || this.applicationNotEffectiveYet != terminalActionAnalysisData.applicationNotEffectiveYet) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds a base-31 polynomial over the fourteen inputs, each counting 1 when true and 0
        // when false, in the same order equals checks them, so equal objects hash equally.
        // Example: only applicationNotEffectiveYet true gives 1, only processOnlineIfCardExpired
        // true gives 31, and all false gives 0. Large results wrap around in int arithmetic
        // without error.
        int result = this.isAAC ? 1 : 0;
        result = result * 31 + (this.pidLimitReached ? 1 : 0);
        result = result * 31 + (this.offlineDataAuthenticationWasNotPerformed ? 1 : 0);
        result = result * 31 + (this.cdaFailed ? 1 : 0);
        result = result * 31 + (this.isTc ? 1 : 0);
        result = result * 31 + (this.switchOtherInterfaceIfOdaFailed ? 1 : 0);
        result = result * 31 + (this.processOnlineIfCdaFailed ? 1 : 0);
        result = result * 31 + (this.requestedServiceNotAllowedForCardProduct ? 1 : 0);
        result = result * 31 + (this.cardAppearsOnTerminalExceptionFile ? 1 : 0);
        result = result * 31 + (this.iccDataMissing ? 1 : 0);
        result = result * 31 + (this.expiredApplication ? 1 : 0);
        result = result * 31 + (this.declineIfCardExpired ? 1 : 0);
        result = result * 31 + (this.processOnlineIfCardExpired ? 1 : 0);
        result = result * 31 + (this.applicationNotEffectiveYet ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Lists the fourteen stored inputs in constructor order and leaves out the derived fields.
        return "TerminalActionAnalysisData(isAAC=" + this.isAAC + ", pidLimitReached=" + this.pidLimitReached
                + ", offlineDataAuthenticationWasNotPerformed=" + this.offlineDataAuthenticationWasNotPerformed + ", cdaFailed=" + this.cdaFailed + ", isTc="
                + this.isTc + ", switchOtherInterfaceIfOdaFailed=" + this.switchOtherInterfaceIfOdaFailed + ", processOnlineIfCdaFailed=" + this.processOnlineIfCdaFailed
                + ", requestedServiceNotAllowedForCardProduct=" + this.requestedServiceNotAllowedForCardProduct + ", cardAppearsOnTerminalExceptionFile=" + this.cardAppearsOnTerminalExceptionFile
                + ", iccDataMissing=" + this.iccDataMissing + ", expiredApplication=" + this.expiredApplication + ", declineIfCardExpired=" + this.declineIfCardExpired
                + ", processOnlineIfCardExpired=" + this.processOnlineIfCardExpired + ", applicationNotEffectiveYet=" + this.applicationNotEffectiveYet + ")";
    }
}
