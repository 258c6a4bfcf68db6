/*
 * Holds the outcome of a SELECT application command as either a parsed SelectApplicationResponse
 * payload or a SelectApduError. Both are exposed through the generic ApduResponse content and
 * error accessors, and isSuccessful requires a missing error and a present payload.
 */
package com.lorrerex.apdu;

import com.s.dt.Json;
import com.s.select.SelectApplicationResponse;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;

public final class SelectApplicationApduResponse implements ApduResponse {
    public SelectApplicationResponse payload;
    private SelectApduError error;

    @Override
    public final ApduError getError() {
        return (ApduError)this.error;
    }

    @Override
    public final boolean isExecutionFailed()
    {
        // Delegates to the shared ResponseChecks.hasMissingContent check instead of reading the
        // error field that isSuccessful uses.
        return ApduResponse.ResponseChecks.hasMissingContent(this);
    }

    @Override
    public final void setError(ApduError error) {
        // The cast means only a SelectApduError or null can be stored, and any other ApduError
        // subtype throws ClassCastException here.
        this.error = (SelectApduError)error;
    }

    @Override
    public final Object getContent() {
        return getPayload();
    }

    @Override
    public final void setContent(Object content) {
        // Content must likewise be a SelectApplicationResponse or null, or the cast throws.
        this.payload = (SelectApplicationResponse)content;
    }

    public final SelectApplicationResponse getPayload() {
        return this.payload;
    }

    @Override
    public final boolean isSuccessful() {
        return this.error == null && this.payload != null;
    }

    @Override
    public final String toString() {
        return Json.toJson2(this);
    }
}
