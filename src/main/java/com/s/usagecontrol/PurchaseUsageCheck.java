package com.s.usagecontrol;

import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.cr.PurchaseContext;
import com.s.ea.ProbeHandler;
import com.s.flow.FlowContext;

/**
 * A purchase needs the card valid for goods or services in its region (AUC byte 1: b6/b4 domestic,
 * b5/b3 international); else "requested service not allowed" is set.
 */
public final class PurchaseUsageCheck implements ProbeHandler {
    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        PurchaseContext context = (PurchaseContext) data.getContext();
        boolean allowed = context.domestic
                ? context.usageControl.cdaSupported || context.usageControl.bit4
                : context.usageControl.bit5 || context.usageControl.bit3;
        if (!allowed) {
            data.getProcessingData().Terminal().Build_3.Dashboard(ByteInfo.BitPosition.FIFTH, true);
        }
        data.proceed();
    }
}
