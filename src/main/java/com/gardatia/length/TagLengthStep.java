package com.gardatia.length;

import com.galvevik.kernel.DefaultTlvProcessor;
import com.gardatia.card.CardData;
import com.gardatia.pipeline.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/** Checks the length of one of the card's data objects: in the range it goes on, else the flow fails. */
public class TagLengthStep extends DefaultTlvProcessor<CardData> {
    private final EmvTag tag;

    public TagLengthStep(EmvTag tag, IntRange range) {
        super(range);
        this.tag = tag;
    }

    @Override
    public Tlv getTlv(StepContext<CardData> context) {
        return context.data().tlvFor(tag.getTag());
    }
}
