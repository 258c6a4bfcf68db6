package com.zalratec.pipeline;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** The flow as the zalratec steps see it (com.s.ea.TransactionFlow). */
public interface TransactionSession {
    ReaderConfiguration getConfig();

    TransactionData getTransactionData();

    ProcessingData getProcessingData();

    Object getState();

    void advance();

    void complete();

    void sendUiRequest(com.talrolio.mpos.sdk.transaction.outcome.UiRequest request);

    <R> void runChain(com.s.ea.Resolver<R> resolver, Object chain);
}
