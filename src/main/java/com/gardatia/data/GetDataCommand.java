package com.gardatia.data;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand;
import com.sdk.response.ApduResponseImpl;

/** GET DATA; the reply's bytes fill an ApduResponseImpl. */
@SuppressWarnings("rawtypes")
public final class GetDataCommand extends RawApduCommand {
    public GetDataCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object createResponse() {
        return new ApduResponseImpl();
    }
}
