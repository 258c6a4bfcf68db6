package com.gardatia.tagcheck;

import com.gardatia.length.TagLengthStep;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import kotlin.ranges.IntRange;

/** TagLengthStep under the name the processing stage gives it; without a range the tag need only be there. */
public final class TagLengthCheck extends TagLengthStep {
    public TagLengthCheck(EmvTag tag, IntRange range) {
        super(tag, range);
    }

    public TagLengthCheck(EmvTag tag) {
        super(tag, null);
    }
}
