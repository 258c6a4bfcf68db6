package com.gardatia.completion;

import com.gardatia.chain.Chain;
import com.gardatia.cryptogram.RequestedCryptogram;
import com.gardatia.flow.StepContext;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * After the checks of the card's answer: its data objects join the card's data, and its cryptogram
 * information (9F27) tells the cryptogram the card gives (AAC, TC or ARQC).
 */
public final class CompletionStep implements ProbeHandler {
    @Override
    public final void emit(Chain chain, Object input) {
        ProbeHandler.DefaultImpls.emit(this, chain, (StepContext) input);
    }

    @Override
    public final void execute(StepContext context) {
        ProcessingData data = context.processingData();
        data.cardTlvs.addAll(data.response.getTemplate().tlvs);
        Tlv information = data.findTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag());
        if (information != null && information.getLength() == 1) {
            int type = information.getContent()[0] & 0xC0;
            data.requestedCryptogram = new RequestedCryptogram(type == 0x00, type == 0x40, type == 0x80);
        }
        context.proceed();
    }
}
