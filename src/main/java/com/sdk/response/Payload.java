/*
 * Wraps a byte array and can wipe it in place through ByteArrays.zeroFill.
 */
package com.sdk.response;

import com.sdk.bytes.ByteArrays;
import com.s.ds.Clearable;

public final class Payload implements Clearable {
    public final byte[] bytes;

    public Payload(byte[] bytes) {
        // Stores the caller's array itself, not a copy, so the caller and this payload see the
        // same bytes.
        this.bytes = bytes;
    }

    public final byte[] getData() {
        return bytes;
    }

    @Override
    public final void clear() {
        // The array is wiped in place, so getData returns the wiped contents afterwards.
        ByteArrays.zeroFill(this.bytes);
    }
}
