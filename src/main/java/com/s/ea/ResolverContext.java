package com.s.ea;

/** The flow as the resolvers of com.s.ch see it (TransactionFlow). */
public interface ResolverContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();
}
