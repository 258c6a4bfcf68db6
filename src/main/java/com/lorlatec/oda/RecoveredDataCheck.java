/*
 * Accepts a recovered data record only when each of its three parts equals a single expected byte:
 * the header must be 106, the trailer -68 and the payload the byte given to the constructor.
 */
package com.lorlatec.oda;

import java.util.Arrays;

/**
 * Checks the header, trailer and format byte of recovered data.
 */
public final class RecoveredDataCheck implements com.sdk.keys.KeyProvider {
  private final byte[] headerByte;
  private final byte[] expectedTag = {106};
  private final byte[] expectedTrailer = {-68};

  public RecoveredDataCheck(byte headerTag) {
    // The byte is wrapped in a one-element array so Arrays.equals can compare it with the payload;
    // a payload of any other length never matches.
    this.headerByte = new byte[]{headerTag};
  }

  public final boolean matches(com.s.values.ByteValues header) {
    byte[] headerTagBytes = header.getHeader();
    byte[] headerTagEtalon = this.expectedTag;
    boolean headerTagMatch = Arrays.equals(headerTagBytes, headerTagEtalon);
    // Checks run in order header, trailer, payload, and the first mismatch returns false without
    // reading the later parts.
    if (headerTagMatch) {
      byte[] trailerBytes = header.getFooter();
      byte[] trailerEtalon = this.expectedTrailer;
      boolean trailerMatch = Arrays.equals(trailerBytes, trailerEtalon);
      if (trailerMatch) {
        byte[] receiveStatusSetOffsetByte = header.getPayload();
        boolean headerByteMatch = Arrays.equals(receiveStatusSetOffsetByte, this.headerByte);
        return headerByteMatch;
      }
    }
    return false;
  }

  @Override
  public final boolean accepts(com.s.values.ByteValues record) {
    return matches(record);
  }
}
