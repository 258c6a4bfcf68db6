package com.galvevik.validators;

import com.galvevik.validation.TlvValidator;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The check of a named step: the TLV must be present and, when there is an inner validator, pass
 * it.
 */
public final class LabeledValidator implements TlvValidator<Tlv> {
    private final TlvValidator<Tlv> validator;
    private final String label;

    public LabeledValidator(TlvValidator<Tlv> validator, String label) {
        this.validator = validator;
        this.label = label;
    }

    @Override
    public boolean isValid(Tlv tlv) {
        return tlv != null && tlv.getContent() != null && (validator == null || validator.isValid(tlv));
    }

    @Override
    public String toString() {
        return label;
    }
}
