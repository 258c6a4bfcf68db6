/*
 * Validates the OS version and API level reported by JniUtil and caches the parsed numbers for the
 * getters. The fields hold values from the latest checkSafety call and are all zero before the
 * first one.
 */
package edu.bravinix.securitylib.utils;

import edu.bravinix.securitylib.jnis.JniUtil;

public class SystemVersionChecker {

  private int mainVer;
  private int viceVer = 0;
  private int revisedVer = 0;
  private int apiVersion = 0;

  public SystemVersionChecker() {
  }

  public boolean checkSafety() {

    String version = JniUtil.getCurrentSystemVersion();
    // A string of only dots splits to zero parts; a non-numeric part makes parseInt throw
    // NumberFormatException out of this method.
    String[] strs = version.split("\\."); //  . 特殊字符

    int length = strs.length;
    if (length == 0) {
      return false;
    }

    String api_version = JniUtil.getCurrentAPIVersion();
    apiVersion = Integer.parseInt(api_version);

    if (apiVersion <= 0) {
      return false;
    }

    // Parsed only after the API check passes, so an early return keeps the previous values;
    // viceVer and revisedVer also keep old values when the new string has fewer parts.
    mainVer = Integer.parseInt(strs[0]); //主版本为第一个
    if (length >= 2) {
      viceVer = Integer.parseInt(strs[1]); // 次版本
    }
    if (length >= 3) {
      revisedVer = Integer.parseInt(strs[2]); // 修正版本
    }

    // Example: "4.0.2" is rejected here, while "4.0.3" with API 15 passes both checks.
    if (mainVer == 4 && viceVer == 0 && revisedVer < 3) {
      return false;
    }

    if (apiVersion < 15) {
      return false;
    }

    return true;
  }

  /**
   * 返回当前系统版本
   *
   * @return 主版本、次版本、修正版本组成的数组
   */
  public int[] getSystemVersion() {
    return new int[]{mainVer, viceVer, revisedVer};
  }

  /**
   * 返回SDK版本
   */
  public int getAPIVersion() {
    return apiVersion;
  }
}
