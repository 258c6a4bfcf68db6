/*
 * Holds one shared six-byte array whose elements all hold the same value.
 */
package com.sdk.constants;

public class Constants {
    public static final byte[] FILL = {-103, -103, -103, -103, -103, -103};
}
