/*
 * Checks the installed APK's classes.dex entry against an expected CRC-32 given as a decimal
 * string, returning false when the APK can't be read.
 */
package edu.bravinix.securitylib.utils;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

//工具类
public class Util {

    //校验安装包中 classes.dex 的 CRC 是否与给定值一致
    public static boolean checkDexFile(Context context, String crc) {
        // A non-numeric crc throws NumberFormatException before the APK is opened.
        long realCrc = Long.parseLong(crc);
        String apkPath = context.getPackageCodePath();
        ZipFile apkFile;
        try {
            apkFile = new ZipFile(apkPath);
            // An APK with no classes.dex entry gives null here, and the next line throws
            // NullPointerException, which the IOException catch does not handle.
            ZipEntry dexEntry = apkFile.getEntry("classes.dex");
            System.out.println("classes.dexcrc=" + dexEntry.getCrc());
            return (dexEntry.getCrc() == realCrc);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
