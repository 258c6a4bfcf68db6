package com.lorrerex.parser;

import com.s.u.Parser;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/** A parser of one template level, handing the content of the level below to its nested parser. */
public abstract class BaseParser implements Parser<Object> {
    private final Parser nested;

    protected BaseParser() {
        this(null);
    }

    protected BaseParser(Parser nested) {
        this.nested = nested;
    }

    /** The nested parser's result, or null without one. */
    protected final Object parseNested(byte[] data) {
        return nested == null ? null : nested.parse(data);
    }

    /** The TLV of that tag, or an empty one: never null. */
    protected static Tlv findTlv(List<Tlv> tlvs, String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return new Tlv(tag, null, 0, 0);
    }
}
