/*
 * Applies the application usage control rules. It first sets the fourth bit of
 * statusInformation.As_3, then reads the RestrictionContext built for the surrounding flow. If
 * usage control or the issuer country code is missing, it only sets experience. If bit1 is clear,
 * it calls Terminal().Dashboard(true). With bit1 set, it looks up a per-type handler and either
 * runs it in a nested chain or proceeds directly.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.flow.ChainBuilder;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;
import com.s.restrictioncontext.RestrictionContext;
import com.s.usagecontrol.CashbackUsageCheck;
import com.s.cr.PurchaseContext;
import com.s.usagecontrol.PurchaseContextFactory;
import com.s.usagecontrol.PurchaseUsageCheck;

import java.util.Map;
import java.util.Random;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class UsageControlCheck implements ProbeHandler {
    /**
     * Only PURCHASE and PURCHASE_WITH_CASHBACK have handlers; any other transaction type gets null
     * from the lookup below.
     */
    private final Map<TransactionType, ProbeHandler> handlersByType = MapsKt.mapOf(
            TuplesKt.to(TransactionType.PURCHASE, new PurchaseUsageCheck()),
            TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new CashbackUsageCheck())
    );

    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        data.getProcessingData().statusInformation.As_3.Dashboard(ByteInfo.BitPosition.FOURTH, true);
        RestrictionContext context = (RestrictionContext) data.getContext();
        boolean isUsageControlEmpty = context.usageControl.isEmpty();
        boolean hasUsageControl = !isUsageControlEmpty;
        boolean hasIssuerCountryCode = context.issuerCountryCode != null;

        // Example: usage control present but issuer country code null takes this branch, so no
        // handler lookup happens and the final proceed runs.
        if (!hasUsageControl || !hasIssuerCountryCode) {
            data.getProcessingData().experience = true;
        } else {
            ProbeHandler probeHandler = this.handlersByType.get(((RestrictionContext) data.getContext()).transactionType);

            if (((RestrictionContext) data.getContext()).usageControl.bit1) {
                // For a transaction type without an entry, the type-specific check is skipped and
                // the chain moves on.
                if (probeHandler == null) {
                    data.proceed();
                    return;
                } else {
                    // The nested context is built from the current RestrictionContext, and on this
                    // path runNested takes the place of a direct proceed.
                    data.runNested(
                            new PurchaseContextFactory((RestrictionContext) data.getContext()),
                            new ChainBuilder()
                                    .add(probeHandler)
                    );
                    return;
                }
            } else {
                data.getProcessingData().Terminal().Dashboard(true);
            }
        }

        // The paths that handed on above have returned, so the chain advances once.
        data.proceed();
    }

    /**
     * Shared across all instances and threads: randomId keeps the last drawn value and callCount
     * counts calls to nextRandomId.
     */
    public static int randomId;
    public static int callCount;

    // Draws a new random value once every 9367083 calls and returns the cached one otherwise
    public static int nextRandomId() {
        // Example: the first call (callCount 0) draws a value from 0 to 1890900685, and calls 2
        // through 9367083 return it unchanged.
        boolean shouldRefresh = (callCount % 9367083) == 0;
        callCount += 1;
        if (shouldRefresh) {
            randomId = new Random().nextInt(1890900686);
        }
        return randomId;
    }
}
