package com.internal.crypto;

/** The reader's source of unpredictable numbers, as CardReaderDependencies names it (ReaderInitializer.getNumberGenerator). */
public interface CryptoProvider extends com.sdk.random.UnpredictableNumberGenerator {
}
