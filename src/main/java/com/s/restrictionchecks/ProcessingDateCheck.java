/*
 * Sets the seventh bit of Build_3 when the purse expiry date falls before the transaction date,
 * and always proceeds afterwards. The record comes from comes.Connect with entry 18 of
 * ProcessingData.As_3.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.dy.ExpiryRecord;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;

import java.util.Date;

public final class ProcessingDateCheck implements ProbeHandler {

    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        // Starts true, so when no record is found the seventh bit is still set; only a found
        // record resets it before the comparison.
        boolean isBeforeTransaction = true;
        ProcessingData processingData = data.getProcessingData();
        ExpiryRecord expiryRecord = (ExpiryRecord) processingData.comes.Connect(processingData, ProcessingData.As_3[18]);

        if (expiryRecord != null) {
            // A record without a date never counts as before the transaction
            isBeforeTransaction = false;
            Date transactionDate = data.getTransactionData().getTransactionDate();
            Date purseExpiryDate = expiryRecord.getDate();

            if (purseExpiryDate != null) {
                // before is strict: an expiry instant equal to the transaction instant gives
                // false, while one a day earlier gives true.
                isBeforeTransaction = purseExpiryDate.before(transactionDate);
            }
        }

        data.getProcessingData().Terminal().Build_3.Dashboard(ByteInfo.BitPosition.SEVENTH, isBeforeTransaction);

        (new Object[1])[0] = isBeforeTransaction;

        (new Object[1])[0] = isBeforeTransaction;

        data.proceed();
    }
}
