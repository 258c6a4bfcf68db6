/*
 * Renders an object as bytes; the helper hex-encodes the result of toByteArray through
 * ByteUtils.toHex.
 */
package com.s.ds;

import com.s.dt.ByteUtils;

public interface ByteSerializable {
    byte[] toByteArray();

    final class DefaultImpls {
        public static String toHexString(ByteSerializable connection) {
            return ByteUtils.toHex(connection.toByteArray());
        }
    }
}
