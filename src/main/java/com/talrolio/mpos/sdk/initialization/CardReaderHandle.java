/*
 * Holds a single CardReader in a final field, so it cannot be reassigned.
 */
package com.talrolio.mpos.sdk.initialization;

import com.talrolio.mpos.sdk.cardreader.CardReader;

public final class CardReaderHandle {
    public final CardReader cardReader;

    public CardReaderHandle(CardReader cardReader) {
        this.cardReader = cardReader;
    }
}
