/*
 * Describes an item that exposes a byte array and an integer type.
 */
package com.sdk.data;

public interface Item {
    byte[] getBytes();

    int getType();
}
