package com.evviza.reactnative.canative;

/**
 * The certificate SDK's JSON reply {"retCode":..,"msg":..}; retCode 0 means success and msg then
 * holds the result.
 */
public class ResultFormat {
  private int retCode;
  private String msg;

  public int getRetCode() {
    return retCode;
  }

  public String getMsg() {
    return msg;
  }
}
