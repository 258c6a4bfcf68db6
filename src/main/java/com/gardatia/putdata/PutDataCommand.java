package com.gardatia.putdata;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand;
import com.s.z.ClearableBytesResponse;

/** PUT DATA; the card's reply fills a ClearableBytesResponse. */
@SuppressWarnings("rawtypes")
public final class PutDataCommand extends RawApduCommand {
    public PutDataCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object createResponse() {
        return new ClearableBytesResponse();
    }
}
