/*
 * Holds a key as an id string plus its data kept as a hex string, with byte-array accessors that
 * convert through CommonUtil on every call. Subclasses supply a fixed type code through initType,
 * and equals and hashCode rest on the key id alone, so the value and type play no part in
 * identity.
 */
package edu.bravinix.securitylib.keystore.mode;

import edu.bravinix.securitylib.keystore.util.CommonUtil;

/**
 * 存储密钥对象的抽象类 <br>
 * <br> KeyId: 用于标识密钥的唯一性成员，String类型
 * <br> KeyValue: 密钥具体数据，以十六进制字符串形式保存<br>
 * 继承此类需要覆盖抽象方法 initType()，返回临时、应用或用户密钥类型
 */
public abstract class BaseKey {

  public static final String KET_ID = "key_id";
  public static final String KEY = "key";
  public static final String KEY_VALUE = "key_value";//十六进制表达的字符串值
  public static final int TYPE_TEMPORARY_KEY = 0;  //临时密钥
  public static final int TYPE_APP_KEY = 1; //App密钥
  public static final int TYPE_USER_KEY = 2;  //用户密钥

  /**
   * This runs during construction, before any subclass constructor body, so an initType override
   * must return a constant rather than read subclass fields.
   */
  private int mType = initType();

  private String mKeyId;
  private String mKeyValue;

  public BaseKey() {
    mKeyId = "";
    mKeyValue = "";
  }

  protected abstract int initType();

  public int getType() {
    return mType;
  }

  public void setKeyId(String keyId) {
    if (keyId == null) {
      mKeyId = "";
    } else {
      mKeyId = keyId;
    }
  }

  public String getKeyId() {
    return mKeyId;
  }

  public String getKeyValue() {
    return mKeyValue;
  }

  public void setKeyValue(String keyValue) {
    if (keyValue == null) {
      mKeyValue = "";
    } else {
      mKeyValue = keyValue;
    }
  }

  public BaseKey(byte[] value, byte[] id) {
    setKeyId(id);
    setKeyValue(value);
  }

  @Override
  public boolean equals(Object o) {
    // Two keys with the same id are equal whatever their type or value; any other object falls
    // back to identity comparison.
    if (o instanceof BaseKey) {
      BaseKey key = (BaseKey) o;
      return mKeyId.equals(key.getKeyId());
    } else {
      return super.equals(o);
    }

  }

  @Override
  public int hashCode() {
    return mKeyId.hashCode();
  }

  @Override
  public String toString() {
    return " keyType " + mType + " ;  keyId:  " + mKeyId + " ; value :" + mKeyValue;
  }

  public byte[] getKeyIdByByte() {
    return mKeyId.getBytes();
  }


  public void setKeyId(byte[] keyId) {
    setKeyId(new String(keyId));
  }

  /**
   * A null or empty array is stored as "", because bytesToHexString returns null for both and the
   * String setter maps null to "".
   */
  public void setKeyValue(byte[] keyValue) {
    setKeyValue(CommonUtil.bytesToHexString(keyValue));
  }

  /**
   * 获取keyValue（源字节数组）
   */
  public byte[] getKeyValueByByte() {
    // An empty stored value yields null here rather than an empty array.
    return CommonUtil.hexStringToBytes(mKeyValue);
  }

  /**
   * 取密钥数据的前128位（16字节）
   */
  public byte[] get128BiteKeyValue() {
    byte[] data128key = new byte[128 / 8];

    // The value must decode to at least 16 bytes: an empty value makes this null and the loop
    // throws, a shorter one throws ArrayIndexOutOfBoundsException, and bytes past the 16th are
    // dropped.
    byte[] tempKey = getKeyValueByByte();
    for (int i = 0; i < 128 / 8; i++) {
      data128key[i] = tempKey[i];
    }

    return data128key;
  }

}
