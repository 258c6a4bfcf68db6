package com.internal.callbacks;

/** The host's callbacks of a reader's transactions, as CardReaderDependencies names them. */
public interface ReaderCallbacks extends com.talrolio.mpos.sdk.transaction.TransactionHandler {
}
