/*
 * Keeps a snapshot of installed package names taken at construction and checks it against a
 * package list saved in SharedPreferences under the current mode. Both the preferences file and
 * the key inside it are named by the mode string, so the black and white lists are stored apart.
 * The overloads that take a mode change mMode for every later call, not just that one.
 */
package edu.bravinix.securitylib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AppListUtil {

  private Context mContext;
  private String mMode;
  public static final String MODE_BLACK_LIST = "blackList";
  public static final String MODE_WHITE_LIST = "whiteList";
  private List<String> mInstallApp;

  public AppListUtil(Context context) {
    mContext = context;

    PackageManager pManager = mContext.getPackageManager();
    List<PackageInfo> packageInfos = pManager
        .getInstalledPackages(0);

    mInstallApp = new ArrayList<>();
    for (PackageInfo info : packageInfos) {
      mInstallApp.add(info.packageName);  //初始化已经安装的app
    }

    mMode = MODE_BLACK_LIST; //默认黑名单

  }

  public List<String> getInstallApp() {
    return mInstallApp;
  }

  public void setMode(String mode) {
    mMode = mode;

  }

  public String getMode() {
    return mMode;
  }

  public void setPackNameList(List<String> packNameList, String mode) {
    setMode(mode);
    setPackNameList(packNameList);
  }

  public void setPackNameList(List<String> packNameList) {
    // Items are joined with a leading separator, e.g. ["a","b"] is saved as ";a;b"; commit writes
    // synchronously before returning.
    SharedPreferences sp = mContext.getSharedPreferences(mMode, Context.MODE_PRIVATE);
    String listStr = new String();
    for (String packageName : packNameList) {
      listStr += ";" + packageName; //保存时使用;分隔
    }
    SharedPreferences.Editor editor = sp.edit();
    editor.putString(mMode, listStr);
    editor.commit(); //保存修改
  }

  public List<String> getListApp(String mode) {
    setMode(mode);
    return getListApp();
  }

  public List<String> getListApp() {
    SharedPreferences sp = mContext.getSharedPreferences(mMode, Context.MODE_PRIVATE);
    String listStr = sp.getString(mMode, "");
    // Splitting ";a;b" gives "", "a", "b", so a saved list comes back with an extra empty first
    // entry, and an unset list comes back as a single empty string.
    String[] packageNames = listStr.split(";");   //读取返回String
    List<String> listApp = new ArrayList<>();
    for (String packageName : packageNames) {
      listApp.add(packageName); //以待返回
    }
    return listApp;
  }



  public boolean checkList(String mode) {
    setMode(mode);
    return checkList();
  }

  public boolean checkList() {
    List<String> listApp = getListApp();
    // Blacklist mode fails as soon as any listed package is installed; whitelist mode fails if any
    // installed package is missing from the list; any other mode string passes.
    if (MODE_BLACK_LIST.equals(mMode)) {

      for (String packageName : listApp) {
        if (mInstallApp.contains(packageName)) {
          return false; //如果存在已安装的，则为false
        }
      }

    } else if (MODE_WHITE_LIST.equals(mMode)) {
      /**
       * 每个已安装的应用都必须出现在白名单中
       */
      int c = mInstallApp.size();
      int i = 0;
      for (; i < c; ++i) {
        if (!listApp.contains(mInstallApp.get(i))) {
          return false; //没找到当前已安装中的组件存在于白名单中
        }
      }
      if (i > c) {
        return false;
      }
    }

    return true;
  }
}
