package com.s.preprocessing;

import com.s.ea.ProbeHandler;
import com.sdk.async.Observer;

/** The entry point's pre-processing (EMV Book B 3.1.1): com.melnonex.transaction.TransactionFlow's steps. */
public final class PreProcessingHandler implements ProbeHandler {
    private final com.melnonex.transaction.TransactionFlow preProcessing = new com.melnonex.transaction.TransactionFlow();

    @Override
    @SuppressWarnings("rawtypes")
    public void accept(Observer chain, Object flow) {
        preProcessing.accept(chain, flow);
    }
}
