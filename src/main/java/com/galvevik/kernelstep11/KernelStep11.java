package com.galvevik.kernelstep11;

import com.engine.authentication.OfflineDataAuthenticationHandler;
import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.data.TransactionData;
import com.gardatia.flow.PipelineBuilder;
import com.gardatia.flow.ValueResolver;
import com.gardatia.mandatory.MandatoryTagHandler;
import com.gardatia.request.ProcessingRequest;
import com.lorlatec.response.ResponseTemplate;
import com.s.ch.OfflineDataAuthenticationDataResolver;
import com.s.ea.ProbeHandler;
import com.s.ea.TransactionFlow;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.PreProcessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.ranges.IntRange;

/**
 * After the card data checks: the mandatory card data (track 2, the cryptogram of 8 bytes: MandatoryTagHandler,
 * which goes on either way), then offline data authentication over the card's certificates and the host's
 * CA key, when the card's AIP gives a method of it (SDA, DDA or CDA: byte 1 b7, b6, b1); else the TVR says
 * it was not performed.
 */
public final class KernelStep11 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        ProcessingData data = probe.getProcessingData();
        ProcessingRequest request = new ProcessingRequest(new TransactionData(new ResponseTemplate(data.cardTlvs)),
                (PreProcessingIndicators) data.getEntryPoint().indicators);
        probe.runSubtree(new ValueResolver<>(request), new PipelineBuilder()
                .then(new MandatoryTagHandler(EmvTag.TRACK_2_EQUIVALENT_DATA))
                .then(new MandatoryTagHandler(EmvTag.APPLICATION_CRYPTOGRAM, new IntRange(8, 8)))
                .onComplete(checked -> {
                    authenticate((TransactionFlow<?>) checked, data);
                    return null;
                }));
    }

    private static void authenticate(TransactionFlow<?> flow, ProcessingData data) {
        Tlv profile = data.findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.getTag());
        if (profile == null || profile.getLength() == 0 || (profile.getContent()[0] & 0x61) == 0) {
            data.Terminal().setNotPerformed(true);
            flow.next();
            return;
        }
        flow.run(new OfflineDataAuthenticationDataResolver(), new PipelineBuilder().then(new OfflineDataAuthenticationHandler()));
    }
}
