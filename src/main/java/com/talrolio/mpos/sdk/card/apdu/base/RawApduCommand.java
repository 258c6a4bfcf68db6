package com.talrolio.mpos.sdk.card.apdu.base;

import com.internal.data.ResponseValidator;
import com.internal.parsing.ResponseConverter;

/**
 * ApduCommand with a constructor of raw types, for the commands (Kotlin ones too) that create their
 * empty response in createResponse().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RawApduCommand extends ApduCommand {
    public RawApduCommand(ApduRequest request, ResponseConverter converter, ResponseValidator validator) {
        super(request, converter, validator);
    }
}
