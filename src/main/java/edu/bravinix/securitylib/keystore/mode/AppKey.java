package edu.bravinix.securitylib.keystore.mode;

/**
 * 应用密钥
 */
public class AppKey extends BaseKey {


  public AppKey(byte[] value, byte[] id) {
    super(value, id);
  }

  public AppKey() {
    super();
  }

  /**
   * Type 1. UserKey overrides it with its own type.
   */
  @Override
  protected int initType() {
    return TYPE_APP_KEY;
  }


}
