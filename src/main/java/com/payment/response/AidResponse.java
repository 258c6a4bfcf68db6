package com.payment.response;

/** The AID that the card answered with, the AID expected, and the usage options that apply. */
public final class AidResponse {
    public final byte[] bytes;
    public final String expectedAid;
    public final Options options;

    public AidResponse(byte[] bytes, String expectedAid, Options options) {
        this.bytes = bytes;
        this.expectedAid = expectedAid;
        this.options = options;
    }

    /** Restricted and denied flags, for a matching AID and for another one. */
    public static final class Options {
        public final boolean valueBytes;
        public final boolean matchedRestricted;
        public final boolean matchedDenied;
        public final boolean buildFlag;
        public final boolean otherRestricted;
        public final boolean parser;

        public Options(boolean valueBytes, boolean matchedRestricted, boolean matchedDenied, boolean buildFlag,
                       boolean otherRestricted, boolean parser) {
            this.valueBytes = valueBytes;
            this.matchedRestricted = matchedRestricted;
            this.matchedDenied = matchedDenied;
            this.buildFlag = buildFlag;
            this.otherRestricted = otherRestricted;
            this.parser = parser;
        }
    }
}
