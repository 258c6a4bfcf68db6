/*
 * Wraps the card qualifier bytes and exposes single bits of the first two parsed entries as
 * booleans; the constructor captures both entries once, and each accessor tests one bit of them.
 */
package com.payment.cvm;

import com.payment.bytedata.ByteData;
import com.payment.byteinfo.ByteInfo;

public final class CardQualifiers extends com.gardatia.config.ProcessingOptions {
    private int primaryIndex = 0;
    private final int secondaryIndex = 1;
    public final ByteInfo primaryInfo;
    public final ByteInfo secondaryInfo;

    public CardQualifiers(byte[] bytes) {
        super(bytes, 2);
        // Field initializers run after super returns and before this line, so primaryIndex and
        // secondaryIndex already hold 0 and 1 here; the parsed list must have an entry at index 1.
        this.primaryInfo = getByteInfoList().get(this.primaryIndex);
        this.secondaryInfo = getByteInfoList().get(this.secondaryIndex);
    }

    public final boolean isPrimarySeventh() {
        return this.primaryInfo.isSet(ByteInfo.Bit.SEVENTH);
    }

    public final boolean isPrimarySixth() {
        return this.primaryInfo.isSet(ByteInfo.Bit.SIXTH);
    }

    public final boolean isPrimaryEighth() {
        return this.primaryInfo.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean isSecondarySecond() {
        return this.secondaryInfo.isSet(ByteInfo.Bit.SECOND);
    }

    public final boolean isSecondaryFirst() {
        return this.secondaryInfo.isSet(ByteInfo.Bit.FIRST);
    }

    public final boolean isSecondaryEighth() {
        return this.secondaryInfo.isSet(ByteInfo.Bit.EIGHTH);
    }
}
