package com.s.usagecontrol;

import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.cr.PurchaseContext;
import com.s.ea.ProbeHandler;
import com.s.flow.FlowContext;

/**
 * Cashback needs the card valid for cashback in its region (AUC byte 2: b8 domestic, b7
 * international); else "requested service not allowed" is set.
 */
public final class CashbackUsageCheck implements ProbeHandler {
    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        PurchaseContext context = (PurchaseContext) data.getContext();
        boolean allowed = context.domestic ? context.usageControl.secondRowEighth : context.usageControl.commandSupported;
        if (!allowed) {
            data.getProcessingData().Terminal().Build_3.Dashboard(ByteInfo.BitPosition.FIFTH, true);
        }
        data.proceed();
    }
}
