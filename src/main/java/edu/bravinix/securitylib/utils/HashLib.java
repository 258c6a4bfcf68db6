package edu.bravinix.securitylib.utils;

import edu.bravinix.securitylib.jnis.JniUtil;

public class HashLib {

  /**
   * sha256 byte 接口
   */
  public static byte[] SHA256(byte[] message) {
    // The digest is computed in the native library; SHA-256 yields 32 bytes.
    return JniUtil.sha256HashBufferDigest(message);
  }

  /**
   * sha256 String 接口
   */
  public static byte[] SHA256(String message) {
    // The String overloads encode with the platform default charset, so the same text can hash
    // differently across charsets.
    return SHA256(message.getBytes());
  }

  /**
   * HMAC_SHA256 byte 接口 其中 key，byte 形式
   */
  public static byte[] HMAC_SHA256(byte[] message, byte[] key) {
    return JniUtil.sha256HMACBufferDigest(key, message);
  }

  /**
   * HMAC_SHA256 String 接口 其中 key，byte 形式
   */
  public static byte[] HMAC_SHA256(String message, byte[] key) {
    return HMAC_SHA256(message.getBytes(), key);
  }

  /**
   * HMAC_SHA256 byte 接口 其中 key，String 形式
   */
  public static byte[] HMAC_SHA256(byte[] message, String key) {
    return HMAC_SHA256(message, key.getBytes());
  }

  /**
   * HMAC_SHA256 String 接口 其中 key，String 形式
   */
  public static byte[] HMAC_SHA256(String message, String key) {
    return HMAC_SHA256(message.getBytes(), key.getBytes());
  }

  /**
   * SM3 byte 接口
   */
  public static byte[] SM3(byte[] message) {
    // The digest is computed in the native library; SM3 yields 32 bytes.
    return JniUtil.sm3BufferDigest(message);
  }

  /**
   * SM3 String 接口
   */
  public static byte[] SM3(String message) {
    return SM3(message.getBytes());
  }

  /**
   * HMAC_SM3 byte 接口 其中 key，byte 形式
   */
  public static byte[] HMAC_SM3(byte[] message, byte[] key) {
    return JniUtil.sm3HMACBufferDigest(key, message);
  }

  /**
   * HMAC_SM3 String 接口 其中 key，byte 形式
   */
  public static byte[] HMAC_SM3(String message, byte[] key) {
    return HMAC_SM3(message.getBytes(), key);
  }

  /**
   * HMAC_SM3 byte 接口 其中 key，String 形式
   */
  public static byte[] HMAC_SM3(byte[] message, String key) {
    return HMAC_SM3(message, key.getBytes());
  }

  /**
   * HMAC_SM3 String 接口 其中 key，String 形式
   */
  public static byte[] HMAC_SM3(String message, String key) {
    return HMAC_SM3(message.getBytes(), key.getBytes());
  }

}
