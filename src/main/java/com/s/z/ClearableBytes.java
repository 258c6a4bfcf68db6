/*
 * Wraps a byte array by reference, not as a copy, so clear() hands the caller's own array to
 * TlvUtils.zeroFill.
 */
package com.s.z;

import com.s.ds.Clearable;
import com.gardatia.util.TlvUtils;

public final class ClearableBytes implements Clearable {

    private final byte[] bytes;

    public ClearableBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public void clear() {
        TlvUtils.zeroFill(bytes);
    }
}
