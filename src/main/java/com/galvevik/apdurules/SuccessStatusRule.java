/*
 * Passes a byte array only when ResultCodes.SUCCESS.matches reports a match for it.
 */
package com.galvevik.apdurules;

import com.s.t.ResultCodes;
import com.galvevik.validation.Content;

public final class SuccessStatusRule implements Content<byte[]> {

    @Override
    public final boolean test(byte[] origin) {
        return ResultCodes.SUCCESS.matches(origin);
    }

}
