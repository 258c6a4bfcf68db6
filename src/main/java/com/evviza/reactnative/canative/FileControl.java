/*
 * Copies bundled asset files into the app's external files directories and keeps those directory
 * paths as static state for the certificate core. initConfigFiles sets cerAppPath and cerFilePath,
 * creates the certificate directory, and calls configFileExists for each required asset; the paths
 * remain empty strings until it runs. configFileExists copies an asset only when its target file
 * is missing. writeFile replaces a file's contents with a given string.
 */
package com.evviza.reactnative.canative;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public class FileControl {
  //以下为key 证书文件
  public static final String accLic = "ACC_Library.lic";
  public static final String cerIni = "cer.ini";
  public static final String cloudCert = "51yun.cer";  //用于第三方加密使用
  public static final String mainIni = "main.ini";
  public static final String privIni = "priv.ini";

  public static String cerAppPath = "";  //应用外部文件目录
  public static String cerFilePath = ""; //证书文件目录

  /**
   * Streams the asset with the same name into file in 1 KB chunks and returns true. A read or
   * write IOException propagates after both streams are closed.
   */
  public static boolean copyFile(Context context, File file, String initFileName) throws IOException {
    boolean ret = true;
    InputStream is = context.getAssets().open(initFileName);
    FileOutputStream fos = new FileOutputStream(file);
    try {
      byte[] buff = new byte[1024];
      int byteCount = 0;
      while ((byteCount = is.read(buff)) > 0) {
        fos.write(buff, 0, byteCount);
      }
    } catch (IOException e) {
      throw e;
    } finally {
      fos.close();
      if (is != null) {
        is.close();
      }
    }
    return ret;
  }

  public static boolean configFileExists(Context context, String filePath, String initFileName) {
    filePath = filePath + "/" + initFileName;
    File file = new File(filePath);
    boolean blRet = true;
    try {
      // Existing files are never overwritten, so a changed asset reaches the device only after the
      // old file has been removed.
      if (!file.exists()) {
        if (file.createNewFile()) {
          blRet = copyFile(context, file, initFileName);
        } else {
          blRet = false;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
      blRet = false;
    }
    return blRet;
  }

  static public boolean writeFile(String sData, String sFileName) {
    boolean blRet = true;
    File file = new File(sFileName);
    // The file is deleted and then recreated, and FileWriter writes it with the platform default
    // charset.
    if (file.exists()) {
      file.delete();
    }
    //重新生成
    FileWriter fwr = null;
    StringReader rdr = null;
    try {
      file.createNewFile();
      rdr = new StringReader(sData);
      fwr = new FileWriter(sFileName);

      char[] pcBuff = new char[1024];
      int iReadBuffLen = 0;
      while ((iReadBuffLen = rdr.read(pcBuff)) > 0) {
        fwr.write(pcBuff, 0, iReadBuffLen);
      }
    } catch (IOException e) {
      e.printStackTrace();
      blRet = false;
    } finally {
      try {
        if (rdr != null) {
          rdr.close();
        }
        if (fwr != null) {
          fwr.close();
        }
      } catch (IOException e) {
      }
    }
    return blRet;
  }

  public static boolean initConfigFiles(Context context) throws IOException {
    boolean blRet = true;
    // These two lines run before the try, so an exception here, for example when
    // getExternalFilesDir returns null, propagates to the caller.
    cerAppPath = context.getExternalFilesDir(null).getPath();
    cerFilePath = context.getExternalFilesDir(null).getPath() + "/meltavanCerts";
    File file = new File(cerFilePath);
    try {
      if (!file.exists()) //如果文件夹不存在
      {
        // Using &= keeps the result false once any step fails, while the later copies still run.
        blRet &= file.mkdirs();
      }

      // The license goes into the app directory, while the ini files and 51yun.cer go into the
      // certificate subdirectory.
      blRet &= configFileExists(context, cerAppPath, accLic);
      blRet &= configFileExists(context, cerFilePath, mainIni);
      blRet &= configFileExists(context, cerFilePath, cerIni);
      blRet &= configFileExists(context, cerFilePath, cloudCert);
    } catch (Exception e) {
      e.printStackTrace();
      blRet = false;
    }
    return blRet;
  }

}
