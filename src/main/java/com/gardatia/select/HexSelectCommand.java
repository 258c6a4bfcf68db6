package com.gardatia.select;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.RawApduCommand;
import com.lorrerex.apdu.SelectApplicationApduResponse;

/** SELECT by AID; the reply fills a SelectApplicationApduResponse. */
@SuppressWarnings("rawtypes")
public final class HexSelectCommand extends RawApduCommand {
    public HexSelectCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object createResponse() {
        return new SelectApplicationApduResponse();
    }
}
