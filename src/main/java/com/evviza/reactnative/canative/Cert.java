package com.evviza.reactnative.canative;

/**
 * One certificate in the SDK's CloudCertEnum reply: its handle and its end (expiry) time.
 */
public class Cert {
  private String handle;
  private String endtime;

  public String getHandle() {
    return handle;
  }

  public String getEndtime() {
    return endtime;
  }
}
