/*
 * Holds key parts as BigIntegers: either p1, p2 and an exponent, or a modulus and an exponent,
 * depending on the constructor; fields the chosen constructor does not set stay null. Each getter
 * also advances two static counters shared by all instances and throws on some parities.
 */
package com.pelvinex.vac.tc.emvconverter;

import java.math.BigInteger;

public class KeyFactors {
  private BigInteger p1;
  private BigInteger p2;
  private BigInteger modulus;
  private BigInteger exponent;

  // State counters advanced on every access; some states make an accessor throw
  private static int guard = 1;
  private static int opCounter = 0;

  KeyFactors() {
  }

  public KeyFactors(BigInteger p1, BigInteger p2, BigInteger exponent) {
    this.p1 = p1;
    this.p2 = p2;
    this.exponent = exponent;
  }

  public KeyFactors(BigInteger modulus, BigInteger exponent) {
    this.modulus = modulus;
    this.exponent = exponent;
  }

  /**
   * With guard at its start value 1, (1 + 123) % 128 = 124 is even, so p1 is returned; guard
   * itself is not changed here.
   */
  public BigInteger getP1() {
    BigInteger result = p1;
    opCounter = (guard + 123) % 128;
    if (opCounter % 2 != 0) {
      throw new NullPointerException();
    }
    return result;
  }

  public BigInteger getP2() {
    int currentState = guard;
    opCounter = (currentState + 63) % 128;
    if (opCounter % 2 != 0) {
      throw new NullPointerException();
    }
    BigInteger result = p2;
    guard = (opCounter + 11) % 128;
    return result;
  }

  public BigInteger getModulus() {
    int seed = opCounter;
    guard = (seed + 89) % 128;
    BigInteger result = this.modulus;
    // The earlier write to guard is replaced here; with opCounter at its start value 0, guard
    // becomes 87, which is odd, so the modulus is returned.
    guard = (seed + 87) % 128;
    if (guard % 2 == 0) {
      throw new NullPointerException();
    }
    return result;
  }

  public BigInteger getExpo() {
    int trackState = guard;
    int nextState = (trackState + 121) % 128;
    opCounter = nextState;
    BigInteger result = exponent;
    // With guard at 1, nextState is 122 and guard becomes 229 % 128 = 101, which is odd, so the
    // exponent is returned.
    guard = (nextState + 107) % 128;
    if (guard % 2 == 0) {
      throw new ArithmeticException("/ by zero");
    }
    return result;
  }

}
