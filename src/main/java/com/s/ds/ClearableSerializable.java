/*
 * Joins clearing and byte rendering in one type; its hex helper simply delegates to
 * ByteSerializable's helper.
 */
package com.s.ds;

public interface ClearableSerializable extends Clearable, ByteSerializable {
    final class DefaultImpls {
        public static String toHexString(ClearableSerializable serializable) {
            return ByteSerializable.DefaultImpls.toHexString(serializable);
        }
    }
}
