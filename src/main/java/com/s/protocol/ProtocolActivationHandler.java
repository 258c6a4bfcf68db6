package com.s.protocol;

import com.s.chain.ProcessingFailure;
import com.s.ea.ProbeHandler;
import com.gardatia.processing.ProcessingContext;

/** Protocol activation (EMV Book B 3.2): goes on with the card in the reader's field; with none, fails. */
public final class ProtocolActivationHandler implements ProbeHandler {
    @Override
    public void process(ProcessingContext context) {
        if (context.deviceInfo() == null) {
            ProcessingFailure.DefaultImpls.fail((ProcessingFailure) context, 0, null, false, 7);
        } else {
            context.proceed();
        }
    }
}
