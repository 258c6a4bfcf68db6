/*
 * Declares a cipher set up from two strings, with a settable IV.
 */
package com.galvevik.cipher;

public interface CipherContext {
  void init(String paramString1, String paramString2);
  
  void setIv(byte[] paramArrayOfbyte);
  
  byte[] getIv();
  
  void reset();
}
