/*
 * Defines one custom permission name as a string constant, nested the same way as Android's
 * Manifest.permission.
 */
package com.evviza;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evviza.permission.JPUSH_MESSAGE";
  }
}
