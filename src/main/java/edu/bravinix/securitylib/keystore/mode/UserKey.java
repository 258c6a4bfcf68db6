/*
 * Adds three hex-string fields to the app-level key: an export key and two PIN values. Each has a
 * String setter that turns null into "" and a byte[] setter that hex-encodes through CommonUtil.
 * Both value constructors go through these setters, and the no-argument one calls initValue, so
 * none of the three fields is left null.
 */
package edu.bravinix.securitylib.keystore.mode;

import edu.bravinix.securitylib.keystore.util.CommonUtil;

/**
 * 用户级密钥 <br>
 * 在应用密钥之外，另含导出密钥、导出PIN值和执行PIN值 <br>
 */
public class UserKey extends AppKey {

  public static final String EXPORT_VALUE = "export_value";
  public static final String Execute_VALUE = "execute_value";

  public static final String EXPORT_KEY_VALUE = "export_key_value";

  /**
   * 用户密钥导出时使用的密钥（十六进制字符串）
   */
  private String mExportKeyValue;
  /**
   * 导出时的PIN值（十六进制字符串）
   */
  private String mExportPinValue;

  /**
   * 执行时的PIN值（十六进制字符串）
   */
  private String mExecutePinValue;

  public UserKey(){
    // Without this call the three fields would stay null, since their declarations give no initial
    // value.
    initValue();
  }

  public UserKey(byte[] keyValue, byte[] keyId, String exportKeyValue, String executePinValue,
      String exportPinValue) {
    super(keyValue, keyId);

    // Going through the setters maps null arguments to "" instead of storing null.
    setExportKeyValue(exportKeyValue);
    setExecutePinValue(executePinValue);
    setExportPinValue(exportPinValue);
  }

  public UserKey(byte[] keyValue, byte[] keyId, byte[] exportKeyValue, byte[] executePinValue,
      byte[] exportPinValue) {
    super(keyValue, keyId);

    setExportKeyValue(exportKeyValue);
    setExecutePinValue(executePinValue);
    setExportPinValue(exportPinValue);
  }


  public String getExportKeyValue() {
    return mExportKeyValue;
  }

  public void setExportKeyValue(String exportKeyValue) {
    if (exportKeyValue == null) {
      mExportKeyValue = "";
    } else {
      mExportKeyValue = exportKeyValue;
    }
  }

  public String getExportPinValue() {
    return mExportPinValue;
  }

  public void setExportPinValue(String exportPinValue) {
    if (exportPinValue == null) {
      mExportPinValue = "";
    } else {
      mExportPinValue = exportPinValue;
    }
  }

  public String getExecutePinValue() {
    return mExecutePinValue;
  }

  public void setExecutePinValue(String executePinValue) {
    if (executePinValue == null) {
      mExecutePinValue = "";
    } else {
      mExecutePinValue = executePinValue;
    }

  }

  public byte[] getExportKeyValueByByte() {
    return CommonUtil.hexStringToBytes(mExportKeyValue);
  }

  /**
   * A null or empty array is stored as "", because bytesToHexString returns null for both.
   */
  public void setExportKeyValue(byte[] exportValue) {
    setExportKeyValue(CommonUtil.bytesToHexString(exportValue));
  }

  public byte[] getExportPinValueByByte() {
    return CommonUtil.hexStringToBytes(mExportPinValue);
  }

  public void setExportPinValue(byte[] exportPinValue) {
    setExportPinValue(CommonUtil.bytesToHexString(exportPinValue));
  }

  public byte[] getExecutePinValueByte() {
    return CommonUtil.hexStringToBytes(mExecutePinValue);
  }

  public void setExecutePinValue(byte[] executePinValue) {
    setExecutePinValue(CommonUtil.bytesToHexString(executePinValue));
  }

  /**
   * 取导出密钥数据的前128位（16字节）
   */
  public byte[] get128BiteKeyExportValue() {
    byte[] data128key = new byte[128 / 8];

    // Same rule as the base key's 128-bit read: the export key must decode to at least 16 bytes or
    // the copy throws, and bytes past the 16th are ignored.
    byte[] tempKey = getExportKeyValueByByte();
    for (int i = 0; i < 128 / 8; i++) {
      data128key[i] = tempKey[i];
    }

    return data128key;
  }

  private void initValue() {
    mExportKeyValue = "";
    mExportPinValue = "";
    mExecutePinValue = "";
  }

  @Override
  protected int initType() {
    // getType on a user key therefore reports 2.
    return TYPE_USER_KEY;
  }

}
