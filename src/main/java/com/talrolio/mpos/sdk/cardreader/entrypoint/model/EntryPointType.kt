package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** The kind of entry point an AID configuration is for (CardReaderDependencies.getAidMap); no members are read. */
interface EntryPointType
