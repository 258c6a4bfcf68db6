package com.galvevik.kernelstep3;

import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.cryptogram.RequestedCryptogram;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.gpo.GpoResponse;
import com.gardatia.gpo.GpoResultHandler;
import com.gardatia.gpodata.GpoData;
import com.gardatia.processing.ProcessingContext;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * GET PROCESSING OPTIONS with the filled PDOL (command template 83) to the flow's card; a good
 * response is the processing data's GPO answer, its data objects join the card's data, its cryptogram information (9F27) tells the
 * cryptogram the card gives (AAC, TC or ARQC), and the GPO result checks decide how to go on.
 */
public final class KernelStep3 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        ProcessingData data = probe.getProcessingData();
        GpoResponse response = ((ProcessingContext) probe).deviceInfo()
                .getProcessingOptions(new Tlv("83", data.Dashboard().toByteArray(), 0, 0, 12, null).toByteArray());
        data.a = response.isSuccessful() ? response : null;
        if (response.isSuccessful()) {
            data.cardTlvs.addAll(response.payload.tlvs);
            Tlv information = data.Billing(EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag());
            if (information != null && information.getLength() == 1) {
                int type = information.getContent()[0] & 0xC0;
                data.requestedCryptogram = new RequestedCryptogram(type == 0x00, type == 0x40, type == 0x80);
            }
        }
        probe.runSubtree(new ValueResolver<>(new GpoData(response)), new PipelineBuilder().then(new GpoResultHandler()));
    }
}
