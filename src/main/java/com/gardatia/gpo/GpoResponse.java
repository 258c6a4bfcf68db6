/*
 * Carries the outcome of a processing-options APDU: either a typed error or a GpoContent payload.
 * The executor fills them in through the ApduResponse setters, and callers read them back through
 * getContent, getError and isSuccessful. clear() passes through to the payload's TLVs.
 */
package com.gardatia.gpo;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.s.ds.Clearable;
import com.gardatia.format.ObjectFormatter;

public final class GpoResponse implements ApduResponse, Clearable, com.gardatia.response.GpoResult {

    public GetProcessingOptionsError error;
    public GpoContent payload;

    public static int callCount;
    public static int startUptime;

    @Override
    public final Object getContent() {
        return getPayload();
    }

    @Override
    public final ApduError getError() {
        return error;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.DefaultImpls.isExecutionFailed(this);
    }

    @Override
    public final void setContent(Object content) {
        // The cast throws ClassCastException for anything but a GpoContent; null passes and leaves
        // the response unsuccessful.
        payload = (GpoContent) content;
    }

    @Override
    public final void setError(ApduError error) {
        this.error = (GetProcessingOptionsError) error;
    }

    public final GpoContent getPayload() {
        return payload;
    }

    @Override
    public final String toString() {
        return ObjectFormatter.format(this);
    }

    @Override
    public final boolean isSuccessful() {
        // Success needs both conditions, so a response with no error but no payload yet still
        // counts as failed.
        return error == null && payload != null;
    }

    @Override
    public final void clear() {
        if (payload != null) getPayload().clear();
    }

    // Re-reads the process start uptime only once every 7715977 calls and returns the cached value otherwise.
    public static int getStartUptime() {
        return callCount++%7715977!=0?startUptime:(startUptime=((int)android.os.Process.getStartUptimeMillis()));
    }
}
