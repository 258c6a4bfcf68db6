package com.galvevik.cvmfollowup;

import com.galvevik.core.EmitterChain;
import com.galvevik.core.PassThroughResolver;
import com.galvevik.core.Probe;
import com.galvevik.cvmbranch.CdCvmBranchStep;
import com.galvevik.cvmbranchcontext.CvmBranchContext;
import com.galvevik.flow.EmitterTree;
import com.s.ea.ProbeHandler;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** A CVM is required: the CD-CVM branch decides between the card's CVM and the fallback methods. */
public final class CvmFollowUpStep implements ProbeHandler {
    @Override
    public final void process(Probe probe) {
        ProcessingData data = probe.getProcessingData();
        CvmBranchContext context = new CvmBranchContext(data.terminalTransactionQualifiers.isConsumerDeviceCvmSupported(),
                data.cvmData.isSecondaryEighth());
        probe.runSubtree(new PassThroughResolver<>(context), new EmitterChain<>().add(new CdCvmBranchStep()));
    }

    @Override
    public final void accept(EmitterTree emitter, Object fact) {
        ProbeHandler.DefaultImpls.dispatch(this, emitter, (Probe) fact);
    }
}
