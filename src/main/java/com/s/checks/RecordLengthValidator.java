package com.s.checks;

import com.s.validation.Validator;

import kotlin.ranges.IntRange;

public final class RecordLengthValidator implements Validator<byte[]> {
    private final int headerSize;
    private final int blockSize;
    private final IntRange blockRange;

    /**
     * Fixed layout: an 8-byte header, then 10-byte blocks, with 0 to 24 blocks inclusive.
     */
    public RecordLengthValidator() {
        headerSize = 8;
        blockSize = 10;
        blockRange = new IntRange(0, 24);
    }

    // Valid data is a header followed by a whole number of fixed-size blocks, within the allowed block count.
    @Override
    public final boolean isValid(Object obj) {
        // The cast throws ClassCastException for anything other than a byte array.
        byte b[] = (byte[]) obj;
        boolean headerSizeValid = b.length >= headerSize;
        boolean blockCountValid = (b.length - headerSize) % blockSize == 0;
        // The count is taken with integer division, so a short or ragged tail is caught by the two
        // checks above rather than here. Example: 38 bytes gives (38-8)/10 = 3 blocks, which is in
        // range 0..24.
        boolean blockRangeValid = blockRange.contains((b.length - headerSize) / blockSize);

        boolean rVal = headerSizeValid && blockCountValid && blockRangeValid;

        return rVal;
    }
}
