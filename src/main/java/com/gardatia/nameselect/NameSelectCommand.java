package com.gardatia.nameselect;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest;
import com.talrolio.mpos.sdk.card.apdu.base.Connect;
import com.galvevik.ppse.PpseResponse;

/** SELECT by name (the PPSE); the reply fills a PpseResponse. */
@SuppressWarnings("rawtypes")
public final class NameSelectCommand extends Connect {
    public NameSelectCommand(ApduRequest request, ResponseConverter parser, ResponseValidator checker) {
        super(request, parser, checker);
    }

    @Override
    public Object Dashboard() {
        return new PpseResponse();
    }
}
