package com.evviza.reactnative.canative;

import java.util.List;

/**
 * The certificate SDK's JSON reply to CloudCertEnum: the certificates held on this device.
 */
public class EnumResponse extends ResultFormat {
  private List<Cert> certs;

  public List<Cert> getCerts() {
    return certs;
  }
}
