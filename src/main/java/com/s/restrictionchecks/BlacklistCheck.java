/*
 * Marks the card as blacklisted when its PAN content appears in the processing data's exception
 * file. On a match it sets the fifth bit through Terminal().Connect; the check itself always hands
 * on to the next handler.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;

import java.util.Arrays;
import java.util.Iterator;

public final class BlacklistCheck implements ProbeHandler {
    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        ProcessingData processingData = data.getProcessingData();
        byte[] icsn = processingData.pan().getContent();
        boolean isTvrBlackListOn = false;
        Object matchingEntry = null;
        // Entries are compared with Arrays.equals, so a match needs the same bytes in the same
        // order; an entry that is not a byte array would throw ClassCastException at the cast.
        Iterator iterator = processingData.exceptionFile.iterator();

        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Arrays.equals((byte[]) next, icsn)) {
                matchingEntry = next;
                break;
            }
        }

        if (matchingEntry != null) {
            isTvrBlackListOn = true;
        }

        if (isTvrBlackListOn) {
            // The bit is only set here and never cleared, so a non-matching card leaves any
            // earlier value alone.
            data.getProcessingData().Terminal().Connect.Dashboard(ByteInfo.BitPosition.FIFTH, true);
        }

        (new Object[1])[0] = !(icsn.length == 0);

        data.proceed();
    }
}
