package com.s.restrictionchecks;

import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.ea.ProbeHandler;
import com.s.flow.FlowContext;
import com.s.restrictioncontext.RestrictionContext;

/** Sets "ICC and terminal have different application versions" (TVR byte 2, b8) when the versions differ. */
public final class ApplicationVersionCheck implements ProbeHandler {
    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        RestrictionContext context = (RestrictionContext) data.getContext();
        boolean differs = !context.cardVersion.equalsIgnoreCase(String.valueOf(context.terminalVersion));
        data.getProcessingData().Terminal().Build_3.Dashboard(ByteInfo.BitPosition.EIGHTH, differs);
        data.proceed();
    }
}
