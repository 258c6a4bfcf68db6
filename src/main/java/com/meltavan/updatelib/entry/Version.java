package com.meltavan.updatelib.entry;

/**
 * 服务器上的新版本信息
 */
public class Version {

    private String versionName;
    private int versionCode;
    private String introduction;
    private String mD5;
    private double patchSize;
    private int isForce;

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getmD5() {
        return mD5;
    }

    public double getPatchSize() {
        return patchSize;
    }

    public int getIsForce() {
        return isForce;
    }
}
