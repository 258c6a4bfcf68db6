/*
 * A BaseKey whose type code is always TYPE_TEMPORARY_KEY (0), with no state of its own.
 */
package edu.bravinix.securitylib.keystore.mode;

/**
 * 临时密钥
 */
public class TemporaryKey extends BaseKey {


  public TemporaryKey(byte[] value, byte[] id) {
    super(value, id);
  }

  public TemporaryKey() {
    super();
  }

  @Override
  protected int initType() {
    return TYPE_TEMPORARY_KEY;
  }


}
