package com.gardatia.cryptogram;

/** The application cryptogram the terminal asks the card for: AAC (decline), TC (approve offline) or ARQC (go online). */
public final class RequestedCryptogram {
    public final boolean isAac;
    public final boolean isTc;
    public final boolean isArqc;

    public RequestedCryptogram(boolean isAac, boolean isTc, boolean isArqc) {
        this.isAac = isAac;
        this.isTc = isTc;
        this.isArqc = isArqc;
    }
}
