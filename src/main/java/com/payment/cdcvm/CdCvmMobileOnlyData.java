/*
 * Immutable holder of seven verification flags, filled by CdCvmMobileOnlyDataResolver from card,
 * CCV and terminal data. Equality, hashing and text all follow the constructor's parameter order,
 * which differs from the order the fields are declared in, so keep all three in step when adding a
 * flag.
 */
package com.payment.cdcvm;

public final class CdCvmMobileOnlyData {
    public final boolean ccvPerformedAndFailed;
    public final boolean isCcvPerformed;
    public final boolean isCvmFallbackToNoCvmAllowed;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isCvmRequired;
    public final boolean isSignatureSupported;
    public final boolean noCvmRequired;

    /**
     * Builds an all-false instance, and because it is private only code inside this class can call
     * it.
     */
    private CdCvmMobileOnlyData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CdCvmMobileOnlyData)) {
            return false;
        }
        CdCvmMobileOnlyData cdCvmMobileOnlyData = (CdCvmMobileOnlyData) obj;
        // Two instances are equal only when all seven flags match, and null or any other type
        // fails the instanceof test.
        return this.ccvPerformedAndFailed == cdCvmMobileOnlyData.ccvPerformedAndFailed && this.isCcvPerformed == cdCvmMobileOnlyData.isCcvPerformed && this.isCvmFallbackToSignatureAllowed == cdCvmMobileOnlyData.isCvmFallbackToSignatureAllowed && this.isSignatureSupported == cdCvmMobileOnlyData.isSignatureSupported && this.isCvmFallbackToNoCvmAllowed == cdCvmMobileOnlyData.isCvmFallbackToNoCvmAllowed && this.noCvmRequired == cdCvmMobileOnlyData.noCvmRequired && this.isCvmRequired == cdCvmMobileOnlyData.isCvmRequired;
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 weighted by powers of 31 in constructor order. With only
        // ccvPerformedAndFailed true the result is 31^6 = 887503681, with only isCvmRequired true
        // it is 1, and with all seven true it is 917087137, which stays below Integer.MAX_VALUE,
        // so no overflow occurs.
        int result = (this.ccvPerformedAndFailed ? 1 : 0) * 31;
        result = (result + (this.isCcvPerformed ? 1 : 0)) * 31;
        result = (result + (this.isCvmFallbackToSignatureAllowed ? 1 : 0)) * 31;
        result = (result + (this.isSignatureSupported ? 1 : 0)) * 31;
        result = (result + (this.isCvmFallbackToNoCvmAllowed ? 1 : 0)) * 31;
        result = (result + (this.noCvmRequired ? 1 : 0)) * 31;
        return result + (this.isCvmRequired ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Some labels are not the field names: ccvPerformedAndFailed prints as
        // isCcvPerformedAndFailed and noCvmRequired prints as isNoCvmRequired.
        sb.append("CdCvmMobileOnlyData(isCcvPerformedAndFailed=");
        sb.append(this.ccvPerformedAndFailed);
        sb.append(", isCcvPerformed=");
        sb.append(this.isCcvPerformed);
        sb.append(", isCvmFallbackToSignatureAllowed=");
        sb.append(this.isCvmFallbackToSignatureAllowed);
        sb.append(", isSignatureSupported=");
        sb.append(this.isSignatureSupported);
        sb.append(", isCvmFallbackToNoCvmAllowed=");
        sb.append(this.isCvmFallbackToNoCvmAllowed);
        sb.append(", isNoCvmRequired=");
        sb.append(this.noCvmRequired);
        sb.append(", isCvmRequired=");
        sb.append(this.isCvmRequired);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The arguments are positional booleans, so a caller that swaps two of them gets no compile
     * error; check every call against this signature.
     */
    public CdCvmMobileOnlyData(boolean ccvPerformedAndFailed, boolean isCcvPerformed, boolean isCvmFallbackToSignatureAllowed, boolean isSignatureSupported, boolean isCvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean isCvmRequired) {
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.isCcvPerformed = isCcvPerformed;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isSignatureSupported = isSignatureSupported;
        this.isCvmFallbackToNoCvmAllowed = isCvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.isCvmRequired = isCvmRequired;
    }
}
