/*
 * Fails the chain unless the resolved EmvDataSet holds a checked TLV with content. A missing TLV
 * and a TLV with null content both fail, and anything else proceeds.
 */
package com.gardatia.selectchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.chain.Chain;
import com.s.ea.ProbeHandler;
import com.gardatia.flow.StepContext;
import com.gardatia.tags.EmvDataSet;

public final class TlvPresenceCheck implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        // Delegates to the interface's default handling.
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        Tlv tlv = ((EmvDataSet) context.data()).checkedTlv;
        if ((tlv != null ? tlv.getContent() : null) == null) {
            context.fail();
        } else {
            context.proceed();
        }
    }
}
