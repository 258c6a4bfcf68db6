package com.gardatia.record;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand;

/** READ RECORD; the reply fills a ReadRecordResponse. */
@SuppressWarnings("rawtypes")
public final class ReadRecordCommand extends RawApduCommand {
    public ReadRecordCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object createResponse() {
        return new ReadRecordResponse();
    }
}
