/*
 * Holds an APDU response's payload and error, reports success, and can zero the payload bytes
 * through clear.
 */
package com.sdk.response;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.ds.Clearable;
import com.s.dt.Json;

public final class ApduResponseImpl implements ApduResponse, Clearable {
    public Payload payload;
    private ApduError error;

    @Override
    public final Object getContent() {
        // The generic content is the same object as the payload.
        return getPayload();
    }

    @Override
    public final ApduError getError() {
        return this.error;
    }

    public final Payload getPayload() {
        return this.payload;
    }

    /** The payload of a successful response. */
    public final Payload requireResponse() {
        // Throws NullPointerException when no payload was set.
        return java.util.Objects.requireNonNull(payload);
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.ResponseChecks.hasMissingContent(this);
    }

    @Override
    public final boolean isSuccessful() {
        // A response succeeds only with no error and a non-null payload. For example, a payload
        // alongside an error still counts as unsuccessful.
        return getError() == null && this.payload != null;
    }

    @Override
    public final void setContent(Object obj) {
        // Any object that is not a Payload fails the cast with ClassCastException.
        this.payload = (Payload) obj;
    }

    @Override
    public final void setError(ApduError apduError) {
        this.error = apduError;
    }

    @Override
    public final String toString() {
        return Json.toJson(this);
    }

    @Override
    public final void clear() {
        // Only the payload bytes are cleared, and the error is left as it is. With no payload
        // nothing happens.
        if (this.payload != null) {
            getPayload().clear();
        }
    }
}
