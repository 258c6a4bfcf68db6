package com.pelvinex.app.ttpkernel;

/**
 * Version of the contactless kernel (major, minor, patch), reported under tag DF02.
 */
public final class Version {

  private Version() {
  }

  public static byte[] getVersion() {
    return new byte[]{1, 0, 0};
  }
}
