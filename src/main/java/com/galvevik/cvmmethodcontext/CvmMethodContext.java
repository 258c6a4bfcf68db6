package com.galvevik.cvmmethodcontext;

/** The facts the CVM method checks choose on: confirmation code, signature, then no CVM. */
public final class CvmMethodContext {
    public final boolean ccvPerformed;
    public final boolean ccvPerformedAndFailed;
    public final boolean signatureRequested;
    public final boolean signatureSupported;
    public final boolean noCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean noCvmBlocked;

    public CvmMethodContext(boolean ccvPerformed, boolean ccvPerformedAndFailed, boolean signatureRequested,
                            boolean signatureSupported, boolean noCvmAllowed, boolean noCvmRequired, boolean noCvmBlocked) {
        this.ccvPerformed = ccvPerformed;
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.signatureRequested = signatureRequested;
        this.signatureSupported = signatureSupported;
        this.noCvmAllowed = noCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.noCvmBlocked = noCvmBlocked;
    }
}
