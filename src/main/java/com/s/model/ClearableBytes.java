package com.s.model;

import com.s.ds.ClearableSerializable;

/** Bytes that can be wiped (com.s.ds.ClearableSerializable under the name its implementers give). */
public interface ClearableBytes extends ClearableSerializable {
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The bytes as hex. */
        public static String describe(ClearableBytes bytes) {
            return ClearableSerializable.DefaultImpls.toHexString(bytes);
        }
    }
}
