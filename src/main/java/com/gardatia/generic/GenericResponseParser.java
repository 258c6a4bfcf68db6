package com.gardatia.generic;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.u.ResponseParser;
import com.s.z.ClearableBytes;

import java.util.Random;

/**
 * Wraps the response or error bytes as they are, without checking or trimming them.
 */
public final class GenericResponseParser implements ResponseParser<ClearableBytes, ApduError> {

    public static int counter = 0, seed;

    @Override
    public ClearableBytes parse(byte[] bytes) {
        return new ClearableBytes(bytes);
    }

    @Override
    public ApduError parseError(byte[] bytes) {
        return new ApduError(bytes);
    }

    // Draws a new random value on the first call and then once every 8070571 calls.
    public static int nextSeed() {
        return ( counter++ % 8070571 != 0 ) ? seed : (seed = new Random().nextInt());
    }
}
