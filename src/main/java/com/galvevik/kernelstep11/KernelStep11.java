package com.galvevik.kernelstep11;

import com.engine.authentication.OfflineDataAuthenticationHandler;
import com.galvevik.core.Probe;
import com.galvevik.flow.EmitterTree;
import com.gardatia.flow.PipelineBuilder;
import com.s.ch.OfflineDataAuthenticationDataResolver;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * After the card data checks: offline data authentication over the card's certificates and the host's CA key, when the card's
 * AIP gives a method of it (SDA, DDA or CDA: byte 1 b7, b6, b1); else the TVR says it was not performed.
 */
public final class KernelStep11 implements ProbeHandler {
    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }

    @Override
    public final void process(Probe probe) {
        Tlv profile = probe.getProcessingData().findTlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.getTag());
        if (profile == null || profile.getLength() == 0 || (profile.getContent()[0] & 0x61) == 0) {
            probe.getProcessingData().Terminal().setNotPerformed(true);
            probe.proceed();
            return;
        }
        probe.runSubtree(new OfflineDataAuthenticationDataResolver(), new PipelineBuilder().then(new OfflineDataAuthenticationHandler()));
    }
}
