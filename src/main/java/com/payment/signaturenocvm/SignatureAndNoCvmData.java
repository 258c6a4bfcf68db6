/*
 * Immutable holder of seven signature and no-CVM flags, built by SignatureAndNoCvmDataResolver and
 * read through getResolvedData by NoCvmHandler, SignatureFallbackHandler and
 * SignatureRequiredHandler. Equality, hashing and text follow the constructor order, which differs
 * from the field declaration order, so keep them aligned when adding a flag.
 */
package com.payment.signaturenocvm;

public final class SignatureAndNoCvmData {
    public final boolean cdCvmPerformed;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean isCdCvmSupported;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isNoCvmRequired;
    public final boolean isSignatureRequired;
    public final boolean isSignatureSupported;

    /**
     * Builds an all-false instance, and it can only be called from within this class.
     */
    private SignatureAndNoCvmData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignatureAndNoCvmData)) {
            return false;
        }
        SignatureAndNoCvmData signatureAndNoCvmData = (SignatureAndNoCvmData) obj;
        // Two instances are equal only when all seven flags match, and null or any other type
        // fails the instanceof check.
        return this.isSignatureRequired == signatureAndNoCvmData.isSignatureRequired && this.isSignatureSupported == signatureAndNoCvmData.isSignatureSupported && this.isCvmFallbackToSignatureAllowed == signatureAndNoCvmData.isCvmFallbackToSignatureAllowed && this.isCdCvmSupported == signatureAndNoCvmData.isCdCvmSupported && this.cvmFallbackToNoCvmAllowed == signatureAndNoCvmData.cvmFallbackToNoCvmAllowed && this.isNoCvmRequired == signatureAndNoCvmData.isNoCvmRequired && this.cdCvmPerformed == signatureAndNoCvmData.cdCvmPerformed;
    }

    @Override
    public int hashCode() {
        // Weights each flag as 0 or 1 by powers of 31 in constructor order. With only
        // isSignatureRequired true the result is 31^6 = 887503681, with only cdCvmPerformed true
        // it is 1, and with all seven true it is 917087137, which stays within int range.
        int result = (this.isSignatureRequired ? 1 : 0) * 31;
        result = (result + (this.isSignatureSupported ? 1 : 0)) * 31;
        result = (result + (this.isCvmFallbackToSignatureAllowed ? 1 : 0)) * 31;
        result = (result + (this.isCdCvmSupported ? 1 : 0)) * 31;
        result = (result + (this.cvmFallbackToNoCvmAllowed ? 1 : 0)) * 31;
        result = (result + (this.isNoCvmRequired ? 1 : 0)) * 31;
        return result + (this.cdCvmPerformed ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Two labels differ from the field names: cvmFallbackToNoCvmAllowed prints as
        // isCvmFallbackToNoCvmAllowed and cdCvmPerformed prints as isCdCvmPerformed.
        sb.append("SignatureAndNoCvmData(isSignatureRequired=");
        sb.append(this.isSignatureRequired);
        sb.append(", isSignatureSupported=");
        sb.append(this.isSignatureSupported);
        sb.append(", isCvmFallbackToSignatureAllowed=");
        sb.append(this.isCvmFallbackToSignatureAllowed);
        sb.append(", isCdCvmSupported=");
        sb.append(this.isCdCvmSupported);
        sb.append(", isCvmFallbackToNoCvmAllowed=");
        sb.append(this.cvmFallbackToNoCvmAllowed);
        sb.append(", isNoCvmRequired=");
        sb.append(this.isNoCvmRequired);
        sb.append(", isCdCvmPerformed=");
        sb.append(this.cdCvmPerformed);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The arguments are positional booleans. The handlers rely on isSignatureRequired,
     * isSignatureSupported, isCvmFallbackToSignatureAllowed, cvmFallbackToNoCvmAllowed and
     * isNoCvmRequired landing in the right slots, and a swap still compiles.
     */
    public SignatureAndNoCvmData(boolean isSignatureRequired, boolean isSignatureSupported, boolean isCvmFallbackToSignatureAllowed, boolean isCdCvmSupported, boolean cvmFallbackToNoCvmAllowed, boolean isNoCvmRequired, boolean cdCvmPerformed) {
        this.isSignatureRequired = isSignatureRequired;
        this.isSignatureSupported = isSignatureSupported;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isCdCvmSupported = isCdCvmSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.isNoCvmRequired = isNoCvmRequired;
        this.cdCvmPerformed = cdCvmPerformed;
    }
}
