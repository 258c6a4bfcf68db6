package com.gardatia.record;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.Connect;

/** READ RECORD; the reply fills a ReadRecordResponse. */
@SuppressWarnings("rawtypes")
public final class ReadRecordCommand extends Connect {
    public ReadRecordCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object Dashboard() {
        return new ReadRecordResponse();
    }
}
