package com.s.usagecontrol;

import com.s.codec.ByteCodec;
import com.s.cr.PurchaseContext;
import com.s.ea.Resolver;
import com.s.flow.FlowContext;
import com.s.restrictioncontext.RestrictionContext;

/** The purchase context of a restriction context: domestic when the issuer country (5F28) is the terminal's. */
public final class PurchaseContextFactory implements Resolver<PurchaseContext> {
    private final RestrictionContext context;

    public PurchaseContextFactory(RestrictionContext context) {
        this.context = context;
    }

    @Override
    public PurchaseContext resolve(FlowContext<?> flow) {
        String issuerCountry = ByteCodec.encode(context.issuerCountryCode);
        String terminalCountry = String.valueOf(context.terminalCountryCode);
        boolean domestic = issuerCountry.replaceFirst("^0+", "").equals(terminalCountry.replaceFirst("^0+", ""));
        return new PurchaseContext(context.usageControl, domestic);
    }
}
