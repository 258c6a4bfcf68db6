package com.talrolio.mpos.sdk.card.apdu.base;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;

/**
 * ApduCommand under the name part of its subclasses give: they build their empty response in
 * Dashboard().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Connect extends ApduCommand implements As {
    public Connect(ApduRequest request, ResponseConverter converter, ResponseValidator validator) {
        super(request, converter, validator);
    }

    public abstract Object Dashboard();

    @Override
    public final Object createResponse() {
        return Dashboard();
    }
}
