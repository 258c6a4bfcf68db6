/*
 * A common read view over parsed records, giving the header, payload and footer slices.
 */
package com.s.values;

public interface ByteValues {
   byte[] getPayload();

   byte[] getFooter();

   byte[] getHeader();
}
