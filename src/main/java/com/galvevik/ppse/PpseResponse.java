/*
 * Holds the result of a PPSE select command, as a payload and an optional select error, behind the
 * generic ApduResponse interface. The generic content and error accessors cast to these concrete
 * types, and the success and failure checks are delegated to the shared ResponseChecks helpers.
 */
package com.galvevik.ppse;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.s.dt.Json;
import com.gardatia.ppse.PpseResponseContent;

public final class PpseResponse implements ApduResponse {

    public PpseResponseContent payload;
    public SelectApduError error;

    @Override
    public final Object getContent() {
        return this.getPayload();
    }

    @Override
    public final ApduError getError() {
        return (ApduError) this.error;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.ResponseChecks.hasMissingContent(this);
    }

    @Override
    public final boolean isSuccessful() {
        return ApduResponse.ResponseChecks.hasNoError(this);
    }

    @Override
    public final void setContent(Object op) {
        // Because of the cast, only a PpseResponseContent or null can be stored; anything else
        // throws ClassCastException.
        this.payload = (PpseResponseContent) op;
    }

    @Override
    public final void setError(ApduError op) {
        this.error = (SelectApduError) op;
    }

    public final PpseResponseContent getPayload() {
        return this.payload;
    }

    @Override
    public final String toString() {
        return Json.toJson2(this);
    }

}
