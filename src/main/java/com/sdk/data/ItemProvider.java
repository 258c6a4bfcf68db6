/*
 * Looks up an Item from a single integer argument.
 */
package com.sdk.data;

public interface ItemProvider {
    Item get(int i);
}
