package com.gardatia.command;

import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader;

/** The card instructions (CLA, INS) that the card commands send; the callers give P1 and P2. */
public enum CommandType {
    GET_PROCESSING_OPTIONS(0x80, 0xA8),
    RESUME_GET_PROCESSING_OPTIONS(0x80, 0xA8),
    DATA_GET_PROCESSING_OPTIONS(0x80, 0xA8),
    READ_RECORD(0x00, 0xB2),
    GET_DATA(0x80, 0xCA),
    PUT_DATA(0x80, 0xDA);

    private final int cla;
    private final int ins;

    CommandType(int cla, int ins) {
        this.cla = cla;
        this.ins = ins;
    }

    public RequestHeader header(int p1, int p2) {
        return new RequestHeader(cla, ins, p1, p2);
    }

    /**
     * Java's form of header with P1 and P2 defaulted to 0 by Kotlin's default mask: bit 1 leaves P1
     * at 0, and P2 is always the default (GPO: 80 A8 00 00; its resume and data forms carry the SFI
     * in P1).
     */
    public static RequestHeader headerOf(CommandType type, int p1, int mask) {
        return type.header((mask & 1) != 0 ? 0 : p1, 0);
    }
}
