/*
 * Holds the result of a read record command: either parsed ReadRecordData as content or a
 * ReadRecordError. The success and failure checks are delegated to ApduResponse's shared
 * ResponseChecks, and clear touches the record data only when the response counts as successful.
 */
package com.s.readrecord;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.ds.Clearable;
import com.s.dt.Json;

public final class ReadRecordResponse implements ApduResponse, Clearable {
    public ReadRecordData readRecordData;
    private ReadRecordError error;

    @Override
    public final Object getContent() {
        return this.getReadRecordData();
    }

    @Override
    public final ApduError getError() {
        return this.error;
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
    public final void setContent(Object content) {
        // Content is cast to ReadRecordData, so content of any other type throws
        // ClassCastException.
        this.readRecordData = (ReadRecordData) content;
    }

    @Override
    public final void setError(ApduError error) {
        // The error must be a ReadRecordError; any other ApduError throws ClassCastException.
        this.error = (ReadRecordError) error;
    }

    public final ReadRecordData getReadRecordData() {
        return this.readRecordData;
    }

    @Override
    public final String toString() {
        return Json.toJson(this);
    }

    @Override
    public final void clear() {
        // Only a successful response has its record data cleared; the stored error, if any, stays.
        if (this.isSuccessful()) {
            ReadRecordData readRecordData = this.getReadRecordData();
            readRecordData.clear();
        }
    }
}
