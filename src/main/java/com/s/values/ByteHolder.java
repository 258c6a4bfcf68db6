/*
 * A mutable byte array holder that starts as an empty array rather than null.
 */
package com.s.values;

public final class ByteHolder {
   public byte[] bytes = new byte[0];
}
