package com.galvevik.validators;

import com.galvevik.validation.TlvValidator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** Passes a TLV whose length lies in the range (both ends included). */
public final class RangeValidator implements TlvValidator<Tlv> {
    private final IntRange range;

    public RangeValidator(IntRange range) {
        this.range = range;
    }

    @Override
    public boolean isValid(Tlv tlv) {
        return tlv != null && range.contains(tlv.getLength());
    }
}
