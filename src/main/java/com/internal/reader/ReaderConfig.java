package com.internal.reader;

/** A reader's card commands, as CardReaderDependencies names them (ReaderInitializer.getReaderConfig). */
public interface ReaderConfig extends com.s.s.CardCommands {
}
