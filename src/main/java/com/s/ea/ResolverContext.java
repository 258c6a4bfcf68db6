package com.s.ea;

/** The flow as the resolvers of com.s.ch see it (TransactionFlow). */
public interface ResolverContext {
    com.talrolio.mpos.sdk.transaction.processing.ProcessingData getProcessingData();

    /** The host's CA public key of this RID and index (hex), or null. */
    com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findCaPublicKey(String rid, String index);
}
