package com.lorlatec.oda;

import java.util.Arrays;

/**
 * Checks the header, trailer and format byte of recovered data.
 */
public final class RecoveredDataCheck implements com.sdk.keys.KeyProvider {
  private final byte[] headerByte;
  private final byte[] expectedTag = {106};
  private final byte[] expectedTrailer = {-68};

  /**
   * The caller supplies the format byte expected in the payload; header and trailer are fixed.
   */
  public RecoveredDataCheck(byte headerTag) {
    this.headerByte = new byte[]{headerTag};
  }

  /**
   * Checks run in order header, trailer, then payload, and stop at the first mismatch; each must
   * be exactly one byte, so a longer array never matches.
   */
  public final boolean matches(com.s.values.ByteValues header) {
    byte[] headerTagBytes = header.getHeader();
    byte[] headerTagEtalon = this.expectedTag;
    boolean headerTagMatch = Arrays.equals(headerTagBytes, headerTagEtalon);
    Object[] tagCheck = new Object[1];
    if (!headerTagMatch) {
      tagCheck[0] = headerTagBytes;
    }
    if (headerTagMatch) {
      byte[] trailerBytes = header.getFooter();
      byte[] trailerEtalon = this.expectedTrailer;
      boolean trailerMatch = Arrays.equals(trailerBytes, trailerEtalon);
      Object[] trailerCheck = new Object[1];
      if (!trailerMatch) {
        trailerCheck[0] = trailerBytes;
      }
      if (trailerMatch) {
        byte[] receiveStatusSetOffsetByte = header.getPayload();
        boolean headerByteMatch = Arrays.equals(receiveStatusSetOffsetByte, this.headerByte);
        Object[] headerMatch = new Object[2];
        if (!headerByteMatch) {
          headerMatch[0] = this.headerByte;
          headerMatch[1] = receiveStatusSetOffsetByte;
        }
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
