/*
 * Checks the offline balance tag read from the card data. A balance that is absent, or one whose
 * length is exactly six, lets the chain proceed. A present balance of any other length is reported
 * as an error through the context with session state ACTIVE, and the chain does not proceed.
 */
package com.gardatia.processing;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.chain.Chain;
import com.gardatia.flow.ErrorReporter;
import com.s.ea.ProbeHandler;
import com.s.ea.SessionState;
import com.gardatia.flow.StepContext;
import com.gardatia.card.CardData;

public final class OfflineBalanceCheck implements ProbeHandler {
    private final int expectedLength = 6;

    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        Tlv tlv = ((CardData) context.data()).tlvFor(com.talrolio.mpos.sdk.core.emv.tlv.EmvTag.OFFLINE_BALANCE_FOR_D_PAS.getTag());
        boolean validLength = true;
        // Presence is judged by the content rather than the length, so a tag with no content
        // passes whatever length it reports.
        boolean present = tlv.getContent() != null;
        if (tlv.getLength() != this.expectedLength) {
            validLength = false;
        }

        // A balance that is present with an unexpected length is reported as an error.
        if (!present || validLength) {
            context.proceed();
        } else {
            ErrorReporter.DefaultImpls.report((ErrorReporter) context, SessionState.ACTIVE, null, false, 6);
        }

    }
}
