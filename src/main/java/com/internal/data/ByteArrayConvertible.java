package com.internal.data;

/** com.sdk.convert.ByteArrayConvertible under the package its Java callers give. */
public interface ByteArrayConvertible extends com.sdk.convert.ByteArrayConvertible {
    final class Defaults {
        private Defaults() {
        }

        public static String toHexString(ByteArrayConvertible convertible) {
            return com.s.ds.ByteSerializable.DefaultImpls.toHexString(convertible);
        }
    }
}
