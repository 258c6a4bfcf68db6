package com.internal.aid;

/** The AID configuration of one entry point type (CardReaderDependencies.getAidMap); no members are read. */
public interface AidConfig {
}
