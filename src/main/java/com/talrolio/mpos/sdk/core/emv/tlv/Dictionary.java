package com.talrolio.mpos.sdk.core.emv.tlv;

/** The EMV tags under the name Dictionary that part of the callers give them. */
public final class Dictionary {
    private Dictionary() {
    }

    public static final EmvTag DATA_STORAGE_DIRECTORY = EmvTag.DATA_STORAGE_DIRECTORY;
}
