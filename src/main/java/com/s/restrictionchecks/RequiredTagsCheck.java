/*
 * Gates the flow on two card tags. It proceeds only when both the application effective date and
 * the card's application version number are present with content, and fails otherwise.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.chain.HandlerChain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.s.restrictioncontext.RestrictionContext;

public final class RequiredTagsCheck implements ProbeHandler {

    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        FlowContext _data = data;
        boolean hasEffectiveDate = RequiredTagsCheck.hasTag(EmvTag.APPLICATION_EFFECTIVE_DATE, _data);
        boolean hasVersionNumber = RequiredTagsCheck.hasTag(EmvTag.APPLICATION_VERSION_NUMBER_CARD, _data);

        // Both lookups run before this test, so the second tag is searched even when the first is
        // missing.
        if (hasEffectiveDate && hasVersionNumber) {
            _data.proceed();
        } else {
            _data.fail();
        }
    }

    /**
     * A tag counts as present when findTlv returns a TLV whose content is non-null; an empty byte
     * array still counts.
     */
    private static boolean hasTag(EmvTag tag, FlowContext<RestrictionContext> data) {
        Tlv tlv = data.getProcessingData().findTlv(tag.getTag());
        byte[] tlvContent = (tlv != null) ? tlv.getContent() : null;
        return tlvContent != null;
    }
}
