/*
 * Holds a CRL entry's serial number and extra data, set once in the constructor. Its accessors
 * also advance two static counters modulo 128 that all instances share, and getAdditionalData and
 * toString throw NullPointerException when the new counter value is odd.
 */
package com.pelvinex.vac.tc.emvconverter;

public class CRLData {
  // State counters advanced on every access; some states make an accessor throw
  private static int opCounter = 1;
  private static int stateCounter;

  private String serialNumber;
  private String additionalData;

  public CRLData(String serialNumber, String additionalData) {
    this.serialNumber = serialNumber;
    this.additionalData = additionalData;
  }

  public String getSerialNumber() {
    int currentState = stateCounter;
    int nextState = (currentState + 55) % 128;
    opCounter = nextState;
    String result = serialNumber;
    stateCounter = (nextState + 55) % 128;
    return result;
  }

  public String getAdditionalData() {
    int currentState = opCounter;
    // With opCounter at its start value 1, (1 + 87) % 128 = 88 is even, so the data is returned
    // and opCounter becomes (88 + 101) % 128 = 61.
    int nextState = (currentState + 87) % 128;
    stateCounter = nextState;
    if (nextState % 2 != 0) {
      throw new NullPointerException();
    }
    String result = additionalData;
    opCounter = (nextState + 101) % 128;
    return result;
  }

  @Override
  public String toString() {
    int currentState = opCounter;
    String result = "CRLData{" +
      "serialNumber='" + serialNumber + '\'' +
      ", additionalData='" + additionalData + '\'' +
      '}';
    // The string is built before the parity check, so an odd state discards it.
    int nextState = (currentState + 27) % 128;
    stateCounter = nextState;
    if (nextState % 2 != 0) {
      throw new NullPointerException();
    }
    return result;
  }
}
