package com.gardatia.config;

import com.gardatia.bits.BitFlags;
import com.payment.bytedata.ByteData;

/**
 * The card's processing options (its qualifiers, com.payment.cvm.CardQualifiers): the second
 * byte holds the option flags that terminal action analysis reads, b5 of it the PID limit.
 */
public abstract class ProcessingOptions extends ByteData {
    public final BitFlags flags;

    protected ProcessingOptions(byte[] bytes, int size) {
        super(bytes, size);
        flags = new BitFlags(toByteArray()[1]);
    }

    public final boolean isPidLimitReached() {
        return flags.isSet(BitFlags.BitPosition.FIFTH);
    }
}
