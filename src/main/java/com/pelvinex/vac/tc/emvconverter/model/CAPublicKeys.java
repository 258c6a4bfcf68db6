/*
 * Mutable model of a CA public key record: rid index, psid, index, exponent and modulus as
 * strings, plus a raw list of serial numbers. Each getter and setter also moves the static
 * counters guard and tickCount modulo 128, shared by all instances, and several throw
 * NullPointerException or ArithmeticException depending on the parity of the new value, so whether
 * a call succeeds depends on the order of earlier calls on any instance.
 */
package com.pelvinex.vac.tc.emvconverter.model;

import java.util.ArrayList;

public class CAPublicKeys {
  // State counters advanced on every access; some states make an accessor throw
  private static int guard = 1;
  private static int tickCount;
  String ridIndex;
  String psid;
  String index;
  String exponent;
  String modulus;

  public String getRidIndex() {
    // With guard at its start value 1, (1 + 5) % 128 = 6 is even, so the value is returned.
    tickCount = (guard + 5) % 128;
    if (tickCount % 2 != 0) {
      throw new NullPointerException();
    }
    String data = ridIndex;
    return data;
  }

  public void setRidIndex(String ridIndex) {
    int ref = tickCount;
    guard = (ref + 101) % 128;
    this.ridIndex = ridIndex;
    // Only this second write to guard remains after the call.
    guard = (ref + 51) % 128;
  }

  ArrayList serialNumberList;

  public String getPsid() {
    int seed = guard;
    tickCount = (seed + 117) % 128;
    String result = psid;
    tickCount = (seed + 125) % 128;
    if (tickCount % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    return result;
  }

  public String getIndex() {
    int key = guard;
    tickCount = (key + 107) % 128;
    String indexObj = index;
    tickCount = (key + 85) % 128;
    return indexObj;
  }

  public String getExponent() {
    int context = tickCount;
    guard = (context + 119) % 128;
    String expString = exponent;
    tickCount = (guard + 119) % 128;
    if (tickCount % 2 != 0) {
      throw new NullPointerException();
    }
    return expString;
  }

  public void setExponent(String exponent) {
    int ctr = guard;
    tickCount = (ctr + 55) % 128;
    // The field is set before the checks, so a throw below still leaves the new exponent stored;
    // starting from guard 1, tickCount is 56 and guard becomes 135 % 128 = 7, so neither check
    // throws.
    this.exponent = exponent;
    if (tickCount % 2 != 0) {
      throw new ArithmeticException("/ by zero");
    }
    guard = (tickCount + 79) % 128;
    if (guard % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
  }

  public String getModulus() {
    int index = guard;
    tickCount = (index + 5) % 128;
    String modObj = modulus;
    tickCount = (index + 7) % 128;
    if (tickCount % 2 != 0) {
      throw new NullPointerException();
    }
    return modObj;
  }

  public void setModulus(String modulus) {
    int track = guard;
    tickCount = (track + 101) % 128;
    // As in setExponent, the value is stored even when the parity check then throws.
    this.modulus = modulus;
    guard = (tickCount + 13) % 128;
    if (guard % 2 == 0) {
      throw new NullPointerException();
    }
  }

  public ArrayList getSerialNumberList() {
    int id = guard;
    tickCount = (id + 101) % 128;
    // The same list object that was set is returned, not a copy, so changes through it affect this
    // record.
    ArrayList list = serialNumberList;
    tickCount = (id + 1) % 128;
    return list;
  }

  public void setSerialNumberList(ArrayList serialNumberList) {
    int token = tickCount;
    guard = (token + 123) % 128;
    this.serialNumberList = serialNumberList;
    tickCount = (guard + 81) % 128;
  }
}
