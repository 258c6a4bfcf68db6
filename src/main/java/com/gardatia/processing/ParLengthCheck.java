/*
 * Reads the payment account reference tag from the card data. It records whether the tag has
 * content and whether its length equals 29, and proceeds in every case, so the result of the check
 * never stops the chain.
 */
package com.gardatia.processing;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;
import com.gardatia.card.CardData;

public final class ParLengthCheck implements ProbeHandler {
    private final int expectedLength = 29;

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        Tlv tlv = ((CardData) context.data()).tlvFor(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag());
        boolean validLength = false;
        boolean present = tlv.getContent() != null;
        // Only an exact length of 29 counts as valid; a length of 28 or 30 leaves validLength
        // false.
        if (tlv.getLength() == this.expectedLength) {
            validLength = true;
        }
        Object[] objArr = {com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag(), Boolean.valueOf(present), Integer.valueOf(tlv.getLength()), Boolean.valueOf(validLength)};
        context.proceed();
    }
}
