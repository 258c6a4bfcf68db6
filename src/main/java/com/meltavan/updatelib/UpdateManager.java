/*
 * Asks a remote server whether the installed app needs an update, and reports the answer to a
 * shared UI handler as messages. The constructor stores the device identifiers and replaces the
 * static handler and base URL, so the most recent instance decides both for every caller,
 * including the static reInstall. checkUpdate gathers version, package and signature data, posts
 * them as a form on an OkHttp background thread, and turns the response code into one handler
 * message. Its handle argument chooses between visible results for a user-started check and a
 * quiet dismiss otherwise. Helpers also read or strip the channel tail that ApkChannelUtils
 * appends to an APK.
 */
package com.meltavan.updatelib;

import android.app.Activity;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.meltavan.updatelib.Utils.ApkChannelUtils;
import com.meltavan.updatelib.Utils.AppInfoUtils;
import com.meltavan.updatelib.Utils.JsonUtil;
import com.meltavan.updatelib.entry.Result;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private Activity mActivity;


    public static final int INSTALL_PERMISS_CODE = 15126;
    /**
     * Values for checkUpdate's handle argument: HANDS_HANDLE makes network failure, a non-2xx
     * status and the no-update code show as UPDATE_ERROR or UPDATE_ARLREADY_NEW, while any other
     * value turns those cases into UPDATE_DIALOG_DISMISS.
     */
    private static final int AUTO_HANDLE = 5126;
    private static final int HANDS_HANDLE = 9428;

    /**
     * Static and overwritten by each constructor, so all instances post to the last base URL
     * given.
     */
    public static String url;
    /**
     * Shared between the instance callbacks and the static reInstall, which therefore needs a
     * constructor to have run first.
     */
    public static UIhandler uiHandler;
    /**
     * One client serves every check; a connect slower than 5 seconds, or a read or write stalled
     * beyond 30, ends in onFailure.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();

    /**
     * Only 202 and 203 are tested directly; 201 and any other code fall through to the last branch
     * and are treated as an optional update.
     */
    private static final String UPDATE = "201";//需要更新返回码
    private static final String NO_UPDATE = "202";//不需要更新返回码
    private static final String UPDATE_FULL = "203";//必须更新返回码   更新码

    /**
     * Sent unchanged as the form fields of the same names.
     */
    private String nsrsbh, jsph, fjh, jqbh;


    /**
     * 创建更新管理器
     *
     * @param url     host
     * @param nsrsbh 纳税人识别号
     * @param jsph    税控设备的编号
     * @param fjh     设备分机号
     * @param jqbh     设备机器码
     */
    public UpdateManager(Activity mActivity, String url, String nsrsbh, String jsph, String fjh, String jqbh) {
        this.mActivity = mActivity;
        this.url = url;
        this.nsrsbh = nsrsbh;
        this.jsph = jsph;
        this.fjh = fjh;
        this.jqbh = jqbh;
        // A new handler replaces the previous one, and with it any saveUpdatePath that reInstall
        // would have used.
        uiHandler = new UIhandler(mActivity);
    }

    /**
     * Logs the channel found in the installed APK; an IOException is printed and not passed on.
     */
    public void checkApkChanel() {
        String apkSrc = mActivity.getApplicationInfo().sourceDir;
        File file = new File(apkSrc);
        try {
            if (ApkChannelUtils.isHaveChannel(file)) {
                String channel = ApkChannelUtils.read(apkSrc);
                Log.e(TAG, "checkApkChanel: ------->" + channel);
            }else {
                Log.e(TAG, "checkApkChanel: ------->NULLLL.......");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查SD卡根目录下是否存在 meltavan.txt。
     * 有：返回true
     * 无：返回false
     */
    public static boolean readUpdate() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/meltavan.txt";
        try {
            File file = new File(path);
            // True only when the file exists; an exception during the check counts as absent.
            if (!file.exists()) {
                Log.e(TAG, "readUpdate: ------->unRead");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "readUpdate: ------->unRead");
            return false;
        }
        Log.e(TAG, "readUpdate: ------->read");
        return true;
    }

    /**
     * 如果已保存更新包路径，重新安装该更新包。
     */
    public static void reInstall() {
        // With no saved path there is nothing to install, so this returns quietly.
        if (uiHandler.saveUpdatePath == null || "".equals(uiHandler.saveUpdatePath)) {
            return;
        }
        uiHandler.install(uiHandler.saveUpdatePath);
    }


    /**
     * Logs the channel of a fixed APK under external storage, then writes a copy without its
     * channel tail as dest.apk in the same folder; errors are only printed.
     */
    public void delet() {
        String apkSrc = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cyonce/Apk/app-WanDouJia-debug.apk";
        try {
            Log.e(TAG, "delet: before--------->"  +  ApkChannelUtils.read(apkSrc));
        } catch (IOException e) {
            e.printStackTrace();
        }

        String apkDest = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Cyonce/Apk/dest.apk";

        File filesrc = new File(apkSrc);
        File filedest = new File(apkDest);
        try {
            ApkChannelUtils.delete(filesrc, filedest);


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新检测
     */
    public void checkUpdate(int handle) {
        // Sent first so the UI can show a checking state before any network work.
        uiHandler.sendEmptyMessage(UIhandler.UPDATE_CHECK_PROGRESS);
        String versionName, packageName, MD5;
        int versionCode;

        versionName = AppInfoUtils.getVersionName(mActivity);
        versionCode = AppInfoUtils.getVersionCode(mActivity);
        packageName = AppInfoUtils.getPacName(mActivity);
        // The signature digest is taken from the installed APK at its source path.
        MD5 = AppInfoUtils.getSignMd5Str(mActivity.getApplicationInfo().sourceDir);
        Log.e(TAG, "checkUpdate: -------MD5:--->" + MD5);
        Log.e(TAG, "checkUpdate: -------versionName:--->" + versionName);
        Log.e(TAG, "checkUpdate: -------versionCode:--->" + versionCode);
        Log.e(TAG, "checkUpdate: -------packageName:--->" + packageName);
        Log.e(TAG, "checkUpdate: -------fjh:--->" + fjh);
        Log.e(TAG, "checkUpdate: -------jqbh:--->" + jqbh);
        FormBody body = new FormBody.Builder()
                .add("versionName", versionName)
                .add("versionCode", versionCode + "")
                .add("packageName", packageName)
                .add("nsrsbh", nsrsbh)
                .add("jsph", jsph)
                .add("fjh", fjh)
                .add("jqbh", jqbh)
                .add("MD5", MD5)
                .build();
        // An empty base URL ends the check with no message after UPDATE_CHECK_PROGRESS.
        if (url.equals("")) {
            return;
        }
        // The request goes to the base URL plus a fixed API path.
        Request request = new Request.Builder().url(url + "/uasys/api/update/checkVersion.htm").post(body).build();
        Call call = httpClient.newCall(request);
        Log.e(TAG, "checkUpdate: " + request);
        //调用加入队列
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "call.enqueue:onFailure " + e.toString());
                // Network failure: a manual check reports an error, an automatic one just closes
                // the dialog.
                if (handle == HANDS_HANDLE) {
                    uiHandler.sendEmptyMessage(UIhandler.UPDATE_ERROR);
                } else {
                    uiHandler.sendEmptyMessage(UIhandler.UPDATE_DIALOG_DISMISS);
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful means a 2xx status; anything else goes to the final else branch.
                if (response.isSuccessful()) {
                    String responseBody = "";
                    try {
                        responseBody = response.body().string();
                    } catch (IOException e) {
                        Log.e(TAG, "onResponse:response.body().string() " + e.toString());
                        // A body that cannot be read is reported only for a manual check; an
                        // automatic check sends nothing.
                        if (handle == HANDS_HANDLE) {
                            uiHandler.sendEmptyMessage(UIhandler.UPDATE_ERROR);
                        }
                        return;
                    }
                    Log.e(TAG, "The return Error Data---------------->" + responseBody);
                    Result result = null;
                    try {
                        // A parse exception sends UPDATE_ERROR whatever the handle value.
                        result = JsonUtil.fromJson2Obj(responseBody, Result.class);
                    } catch (Exception e) {
                        Log.e(TAG, "\u93c9\u2542\u67e8\u5a32\u682b\u61b4\u951d\u55d9\ufffd\u4ecb\u67e8\u5a06\u639d\u5696\u940e\u6d99\ue688\u9851\u4f79\u7a09\u947c\ue101\u7571\u95b8\u6a3c\u558e\u5a32\ufffd---------------->" + e.toString());
                        uiHandler.sendEmptyMessage(UIhandler.UPDATE_ERROR);
                        return;
                    }
                    if (result.getCode().equals(NO_UPDATE)) {
                        if (handle == HANDS_HANDLE) {
                            uiHandler.sendEmptyMessage(UIhandler.UPDATE_ARLREADY_NEW);
                        } else {
                            uiHandler.sendEmptyMessage(UIhandler.UPDATE_DIALOG_DISMISS);
                        }
                    } else if (result.getCode().equals(UPDATE_FULL)) {
                        // A mandatory update; the result payload rides in msg.obj for the handler
                        // to act on.
                        Message msg = uiHandler.obtainMessage();
                        msg.what = UIhandler.UPDATE_DOWN_FULL_PATH;
                        msg.obj = result.getResult();
                        uiHandler.sendMessage(msg);
                    } else {
                        // Optional update, reached for 201 and for any code other than 202 and
                        // 203.
                        Message msg = uiHandler.obtainMessage();
                        msg.what = UIhandler.UPDATE_NEED_UPDATE;
                        msg.obj = result.getResult();
                        uiHandler.sendMessage(msg);
                    }
                } else {
                    if (handle == HANDS_HANDLE) {
                        uiHandler.sendEmptyMessage(UIhandler.UPDATE_ERROR);
                    } else {
                        uiHandler.sendEmptyMessage(UIhandler.UPDATE_DIALOG_DISMISS);
                    }

                }
            }
        });
    }
}
