/*
 * Converts between byte arrays and hex strings, writing lowercase digits and reading either case;
 * both directions return null for null or empty input.
 */
package edu.bravinix.securitylib.keystore.util;

public class CommonUtil {

  public static byte charToByte(char c) {
    // Gives 0–15 for 0-9 and A-F, and -1 for any other character, including lowercase letters.
    return (byte) "0123456789ABCDEF".indexOf(c);
  }

  public static String bytesToHexString(byte[] src) {
    StringBuilder stringBuilder = new StringBuilder("");
    int tempVar;
    if (src == null || src.length <= 0) {
      return null;
    }
    for (int i = 0; i < src.length; i++) {
      // Masking makes negative bytes positive, e.g. -1 becomes 255 and prints "ff"; a value such
      // as 10 prints "a" and gets a leading 0 to "0a".
      tempVar = src[i] & 0xFF;
      String hv = Integer.toHexString(tempVar);
      if (hv.length() < 2) {
        stringBuilder.append(0);
      }
      stringBuilder.append(hv);
    }
    return stringBuilder.toString();
  }

  public static byte[] hexStringToBytes(String hexString) {
    String tempStr;
    byte[] tempBytes;
    char[] hexChars;
    byte p;
    byte q;
    if (hexString == null || hexString.equals("")) {
      return null;
    }
    // Uppercasing is needed because charToByte knows only uppercase digits; an odd trailing
    // character is dropped since the length is halved, e.g. "0aF" decodes to the single byte 0x0A.
    tempStr = hexString.toUpperCase();
    tempBytes = new byte[tempStr.length() / 2];
    hexChars = tempStr.toCharArray();
    for (int i = 0; i < tempBytes.length; i++) {
      p = (byte) (charToByte(hexChars[i * 2]) << 4);
      q = charToByte(hexChars[i * 2 + 1]);
      tempBytes[i] = (byte) (p | q);
    }
    return tempBytes;
  }

}
