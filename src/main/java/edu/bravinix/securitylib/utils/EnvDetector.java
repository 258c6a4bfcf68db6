/*
 * Gathers signs that the app runs in an emulator or under a hooking framework. The telephony
 * checks each return 1 on a match, 0 on none and -1 when the lookup throws, and
 * checkVirtualMachine folds their matches and the native check into one bit mask.
 * checkHookingFramework looks in turn at installed packages, the current call stack and the
 * process memory map, returning at the first hit: 1 for the de.robv.android.xposed names and 2 for
 * the com.saurik.substrate ones. Root and native emulator checks are delegated to JniUtil.
 */
package edu.bravinix.securitylib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import edu.bravinix.securitylib.jnis.JniUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnvDetector {

  /**
   * Each known_* array holds values that the matching check compares case-insensitively with what
   * TelephonyManager reports.
   */
  private static String[] known_device_ids = {
      "000000000000000"
  };

  private static String[] known_imsi_ids = {
      "310260000000000"
  };

  private static String[] known_numbers = {
      "15555215554", "15555215556", "15555215558", "15555215560",
      "15555215562", "15555215564", "15555215566", "15555215568",
      "15555215570", "15555215572", "15555215574", "15555215576",
      "15555215578", "15555215580", "15555215582", "15555215584"
  };

  public static int checkVirtualMachine(Context context) {
    int res = 0;
    // Bits combine independently, e.g. a positive native result with operator name "Android" gives
    // 1 | 8 = 9; a -1 from any check sets no bit.
    if (JniUtil.isVirtualMachine() > 0) {
      res |= 1; //底层检测结果
    }
    if (checkDeviceIDS(context) != 1) {
      res |= 0; //不是模拟器，就不做什么
    }else{
      res |= 2; //device id 与模拟器特征一致
    }

    if (checkImsiIDS(context) != 1) {
      res |= 0;
    }else{
      res |= 4; //imsi id 与模拟器特征一致
    }

    if (checkOperatorNameAndroid(context) != 1) {
      res |= 0;
    }else{
      res |= 8; //Operator Name 与模拟器特征一致
    }

    if (checkPhoneNumber(context) != 1) {
      res |= 0;
    }else{
      res |= 16; //PhoneNumber 与模拟器特征一致
    }
    return res;
  }

  /**
   * Checks the device id (or the android id if there is none) against known emulator ids.
   *
   * @param context the context
   * @return 1 if a known emulator id was found, 0 if not, -1 on error (e.g. no permission)
   */
  @SuppressLint("HardwareIds")
  public static int checkDeviceIDS(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      String deviceId = telephonyManager.getDeviceId();
      // ANDROID_ID is used only when the telephony device id is null.
      if (telephonyManager.getDeviceId() == null) {
        deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
            Settings.Secure.ANDROID_ID);
      }

      //与已知模拟器 device id 比对
      for (String know_deviceId : known_device_ids) {
        if (know_deviceId.equalsIgnoreCase(deviceId)) {
          Log.v("Result:", "Find ids: 000000000000000!");
          return 1;
        }
      }
      Log.v("Result:", "Not Find ids: 000000000000000!");
      return 0;

    } catch (Exception e) {
      // Any exception, such as a SecurityException when the phone-state permission is missing,
      // lands here and gives -1.
      Log.v("Result:", "Find ids: No permission!");
      return -1;
    }
  }

  public static int checkImsiIDS(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      String imsi = telephonyManager.getSubscriberId();
      //与已知模拟器 imsi id 比对
      for (String known_imsi : known_imsi_ids) {
        // A null IMSI never matches, since equalsIgnoreCase(null) is false, so it gives 0 rather
        // than -1.
        if (known_imsi.equalsIgnoreCase(imsi)) {
          Log.v("Result:", "Find imsi ids: 310260000000000!");
          return 1;
        }
      }
      Log.v("Result:", "Not Find imsi ids: 310260000000000!");
      return 0;

    } catch (Exception e) {
      Log.v("Result:", "Not Find imsi ids: No permission");
      return -1;
    }
  }

  public static int checkOperatorNameAndroid(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      String operator = telephonyManager.getNetworkOperatorName();
      //Operator Name 为 android 时判定为模拟器
      if (operator.toLowerCase().equals("android")) {
        Log.v("Result:", "Find Emulator by OperatorName!");
        return 1;
      }
      Log.v("Result:", "Not Find Emulator by OperatorName!");
      return 0;

    } catch (Exception e) {
      Log.v("Result:", "Not Find Emulator: No permission!");
      return -1;
    }
  }

  public static int checkPhoneNumber(Context context) {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      String phoneNumber = telephonyManager.getLine1Number();
      //与已知模拟器 phone number 比对
      for (String number : known_numbers) {
        // As with the IMSI, a null number gives 0, not -1.
        if (number.equalsIgnoreCase(phoneNumber)) {
          Log.v("Result:", "Find PhoneNumber!");
          return 1;
        }
      }
      Log.v("Result:", "Not Find PhoneNumber!");
      return 0;
    } catch (Exception e) {
      Log.v("Result:", "Find PhoneNumber: No permission!");
      return -1;
    }
  }

  public static int checkHookingFramework(Context context) {
    final List<ApplicationInfo> applicationInfos = context.getPackageManager()
        .getInstalledApplications(PackageManager.GET_META_DATA);
    // Packages are checked in the order the package manager lists them, so if both are installed
    // the first one found decides the result.
    for (ApplicationInfo info : applicationInfos) {
      if (info.packageName.equals("de.robv.android.xposed.installer")) {
        return 1;
      }
      if (info.packageName.equals("com.saurik.substrate")) {
        return 2;
      }
    }
    try {
      // The exception is thrown only to capture the current thread's stack; its message plays no
      // role.
      throw new Exception("2333333");
    } catch (Exception e) {
      final StackTraceElement[] elements = e.getStackTrace();
      int zygoteInitCount = 0;
      for (final StackTraceElement element : elements) {
        if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
          zygoteInitCount += 1;
          // ZygoteInit appearing twice on the stack is taken as a Substrate sign and returns 2.
          if (zygoteInitCount == 2) {
            return 2;
          }
        }

        if (element.getClassName().equals("com.saurik.substrate.MS$2")
            && element.getMethodName().equals("invoked")) {
          return 2;
        }

        if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
            && element.getMethodName().equals("main")) {

          return 1;
        }

        if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
            && element.getMethodName().equals("handleHookedMethod")) {
          return 1;
        }

      }
      try{
        int ID = android.os.Process.myPid(); //获取当前程序的进程ID
        // The set drops paths mapped several times; its iteration order is unspecified, so when
        // both libraries are present which one is reported is not fixed.
        Set libSet = new HashSet(); //hashSet 不允许有重复的元素
        String mapFileName = "/proc/" + ID +"/maps";  //内存映射文件
        BufferedReader bfReader = new BufferedReader(new FileReader(mapFileName)); //读取内容
        String line;
        while ((line = bfReader.readLine()) != null){ //逐行读取，收集已加载的 so 与 jar
          if (line.endsWith(".so") || line.endsWith(".jar")) {
            // The library path is the last space-separated field of a maps line.
            int n = line.lastIndexOf(" ");
            libSet.add(line.substring(n + 1)); //加入lib文件
          }
        }
        for (Object o : libSet) {
          String temp = (String) o;
          if (temp.contains("com.saurik.substrate")) {
            return 2; //substrate
          }
          if (temp.contains("XposedBridge.jar")) {
            return 1; //xposed
          }
        }
        bfReader.close();
      } catch (Exception e1){
      }
    }
    return 0;
  }

  /**
   * 检测是否为 root 环境，由本地库实现。
   */
  public static int isRootDevice() {
    return JniUtil.isRootDevice();
  }

  /**
   * 检测是否为虚拟机环境，由本地库实现。
   */
  public static int isVirtualMachine() {
    return JniUtil.isVirtualMachine();
  }
}
