/*
 * An APDU response whose content is ClearableBytes and whose error is an ApduError, both filled in
 * later through the setters. The success and failure checks pass the whole object to
 * ApduResponse.ResponseChecks, toString goes to ResponseDescriber, and clear() acts on the held
 * bytes.
 */
package com.s.z;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.gardatia.debug.ResponseDescriber;
import com.s.ds.Clearable;

public final class ClearableBytesResponse implements ApduResponse, Clearable {

    public ClearableBytes clearableBytes;
    private ApduError error;

    @Override
    public Object getContent() {
        return getClearableBytes();
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.ResponseChecks.hasMissingContent(this);
    }

    @Override
    public boolean isSuccessful() {
        return ApduResponse.ResponseChecks.hasNoError(this);
    }

    @Override
    public ApduError getError() {
        return error;
    }

    @Override
    public void setContent(Object content) {
        // Content that is not ClearableBytes throws ClassCastException here, while null is
        // accepted.
        clearableBytes = (ClearableBytes) content;
    }

    private ClearableBytes getClearableBytes() {
        return clearableBytes;
    }

    @Override
    public void setError(ApduError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return ResponseDescriber.describe(this);
    }

    @Override
    public void clear() {
        // Content may never have been set, so clearing an empty response does nothing instead of
        // failing.
        if (clearableBytes != null) {
            getClearableBytes().clear();
        }
    }
}
