package com.galvevik.cvmbranchcontext;

/** Whether the reader supports consumer device CVM (TTQ) and whether the card performed one (CTQ). */
public final class CvmBranchContext {
    public final boolean cdCvmSupported;
    public final boolean cdCvmPerformed;

    public CvmBranchContext(boolean cdCvmSupported, boolean cdCvmPerformed) {
        this.cdCvmSupported = cdCvmSupported;
        this.cdCvmPerformed = cdCvmPerformed;
    }
}
