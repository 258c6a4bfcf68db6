package com.internal.data;

import com.s.dt.ByteUtils;

/** The byte form of request data: com.sdk.convert.ByteArrayConvertible under this package's name. */
public interface ByteArrayConvertible extends com.sdk.convert.ByteArrayConvertible {
    final class Defaults {
        private Defaults() {
        }

        public static String toHexString(ByteArrayConvertible convertible) {
            return ByteUtils.toHex(convertible.toByteArray());
        }
    }
}
