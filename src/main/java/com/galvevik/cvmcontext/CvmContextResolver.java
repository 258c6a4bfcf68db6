package com.galvevik.cvmcontext;

import com.galvevik.core.Probe;
import com.s.ea.Resolver;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The CVM context of the transaction: the TTQ and the CVM data (CTQ) the card has sent. */
public final class CvmContextResolver implements Resolver<CvmContext> {
    @Override
    public CvmContext resolve(com.s.ea.Terminal<?> terminal) {
        ProcessingData data = ((Probe<?>) terminal).getProcessingData();
        return new CvmContext(data.terminalTransactionQualifiers, new CvmFlags(data.cvmData));
    }
}
