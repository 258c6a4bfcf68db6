package com.gardatia.pdolpolicies;

import com.s.checks.RecordLengthValidator;
import com.s.ds.Validator;

/**
 * Accepts the card's data storage directory when it has the layout of RecordLengthValidator: an
 * 8-byte header, then up to 24 records of 10 bytes.
 */
public final class DefaultPdolUpdatePolicy implements Validator<byte[]> {
    private final RecordLengthValidator layout = new RecordLengthValidator();

    @Override
    public boolean validate(byte[] directory) {
        return layout.isValid(directory);
    }
}
