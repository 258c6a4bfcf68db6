package com.gardatia.record;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.ds.Clearable;
import com.s.dt.Json;
import com.s.read.ReadResponseContent;

/** The reply to READ RECORD: the record's content, or a read record error. */
public final class ReadRecordResponse implements ApduResponse, Clearable {
    public ReadResponseContent record;
    private ReadRecordError error;

    @Override
    public Object getContent() {
        return record;
    }

    public ReadResponseContent record() {
        return record;
    }

    @Override
    public ApduError getError() {
        return error;
    }

    @Override
    public void setContent(Object content) {
        record = (ReadResponseContent) content;
    }

    @Override
    public void setError(ApduError error) {
        this.error = (ReadRecordError) error;
    }

    @Override
    public boolean isSuccessful() {
        return error == null && record != null;
    }

    @Override
    public String toString() {
        return Json.toJson(this);
    }

    @Override
    public void clear() {
        if (record != null) record.clear();
    }
}
