package com.pelvinex.vac.tc.emvconverter;

import java.io.ByteArrayOutputStream;

/**
 * Hex, TLV and array helpers of the contactless kernel.
 */
public final class Utils {

  private Utils() {
  }

  /** A tag as four hex digits: (short) 0x9F02 gives "9F02", 0x9C gives "009C". */
  public static String shortToString(short value) {
    return String.format("%04X", value & 0xFFFF);
  }

  /** Drops leading zero bytes of a hex tag: "009C" gives "9C". */
  public static String trimLeadingZero(String hex) {
    while (hex.length() > 2 && hex.startsWith("00")) {
      hex = hex.substring(2);
    }
    return hex;
  }

  public static String getHexString(byte[] data) {
    StringBuilder hex = new StringBuilder();
    for (byte b : data) {
      hex.append(String.format("%02X", b & 0xFF));
    }
    return hex.toString();
  }

  /** The whole TLV: tag bytes, BER length, value. */
  public static byte[] toTlv(String tagHex, byte[] value) {
    ByteArrayOutputStream tlv = new ByteArrayOutputStream();
    for (int i = 0; i < tagHex.length(); i += 2) {
      tlv.write(Integer.parseInt(tagHex.substring(i, i + 2), 16));
    }
    if (value.length > 0xFF) {
      tlv.write(0x82);
      tlv.write(value.length >> 8);
    } else if (value.length > 0x7F) {
      tlv.write(0x81);
    }
    tlv.write(value.length);
    tlv.write(value, 0, value.length);
    return tlv.toByteArray();
  }

  public static void arrayCopy(byte[] src, short srcOffset, byte[] dst, short dstOffset, short length) {
    System.arraycopy(src, srcOffset, dst, dstOffset, length);
  }
}
