/*
 * Tests whether the application's effective date lies after the transaction date. The record comes
 * from choice.Connect with entry 17 of ProcessingData.As_3. With no record the flow fails;
 * otherwise the result goes into the sixth bit of Build_3 and the chain proceeds.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.bits.ByteInfo;
import com.s.chain.HandlerChain;
import com.s.dy.ExpiryRecord;
import com.s.flow.FlowContext;
import com.s.ea.ProbeHandler;

import java.util.Date;

public final class EffectiveDateCheck implements ProbeHandler {
    @Override
    public void accept(HandlerChain it, Object forUseIn) {
        ProbeHandler.DefaultImpls.dispatch(this, it, (FlowContext) forUseIn);
    }

    @Override
    public void process(FlowContext data) {
        boolean notYetEffective = false;
        Date transactionDate = null;
        Date applicationEffectiveDate = null;
        ProcessingData processingData = data.getProcessingData();
        ExpiryRecord expiryRecord = ((ExpiryRecord) processingData.choice.Connect(processingData, ProcessingData.As_3[17]));

        // A missing record ends this handler with fail, so no bit is written and proceed is not
        // called on that path.
        if (expiryRecord == null) {
            data.fail();
        } else {

            Object[] normalConstructor = new Object[1];

            transactionDate = data.getTransactionData().getTransactionDate();

            normalConstructor[0] = transactionDate;

            (new Object[1])[0] = expiryRecord;

            applicationEffectiveDate = expiryRecord.getDate();

            // A record without a date leaves notYetEffective false, so the sixth bit is still
            // written, as false. Example: effective date 1 June with a transaction on 31 May gives
            // true; equal instants give false, since after is strict.
            if (applicationEffectiveDate != null) {
                notYetEffective = applicationEffectiveDate.after(transactionDate);
            }

            data.getProcessingData().Terminal().Build_3.Dashboard(ByteInfo.BitPosition.SIXTH, notYetEffective);

            (new Object[1])[0] = notYetEffective;

            data.proceed();
        }
    }
}
